// Stand-in for Mojang Brigadier, written for this project's stub host (not Brigadier's source).
package com.mojang.brigadier;

/** Read-only view of a StringReader, used to place an error in its input. */
public interface ImmutableStringReader {
    String getString();

    int getRemainingLength();

    int getTotalLength();

    int getCursor();

    String getRead();

    String getRemaining();

    boolean canRead(int length);

    boolean canRead();

    char peek();

    char peek(int offset);
}
