// Stand-in for Minecraft's CommandBuildContext, written for this project's host.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

public interface CommandBuildContext extends HolderLookup.Provider {
    CommandBuildContext SIMPLE = new CommandBuildContext() { };
}
