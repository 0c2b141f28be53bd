// Stand-in for Mojang Brigadier, written for this project's stub host (not Brigadier's source).
package com.mojang.brigadier.exceptions;

/** Marks a kind of command error; a CommandSyntaxException's getType() tells which kind it is. */
public interface CommandExceptionType {
}
