// Stand-in for Minecraft's ProblemReporter, written for this project's host.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() { };
}
