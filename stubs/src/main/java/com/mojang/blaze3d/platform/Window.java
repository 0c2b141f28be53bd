// Stand-in for Mojang's Window: a 1280x720 window at GUI scale 3, written for this project's host.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
