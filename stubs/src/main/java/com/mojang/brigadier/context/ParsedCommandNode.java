// Stand-in for Mojang Brigadier, written for this project's stub host (not Brigadier's source).
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/** A node the parser passed through, and the part of the input it matched. */
public class ParsedCommandNode<S> {
    private final CommandNode<S> node;
    private final StringRange range;

    public ParsedCommandNode(CommandNode<S> node, StringRange range) {
        this.node = node;
        this.range = range;
    }

    public CommandNode<S> getNode() {
        return node;
    }

    public StringRange getRange() {
        return range;
    }

    @Override
    public String toString() {
        return node + "@" + range;
    }
}
