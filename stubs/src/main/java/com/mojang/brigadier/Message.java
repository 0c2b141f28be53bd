// Stand-in for Mojang Brigadier, written for this project's stub host (not Brigadier's source).
package com.mojang.brigadier;

/** Text of an error or a suggestion tooltip. */
public interface Message {
    String getString();
}
