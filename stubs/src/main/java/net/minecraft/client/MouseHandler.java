// Stand-in for Minecraft's MouseHandler: mouse movement accumulates and turns the local player once
// a frame, written for this project's host.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private double accumulatedDX;
    private double accumulatedDY;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The mouse moved by this many pixels. */
    public void onMove(double dx, double dy) {
        accumulatedDX += dx;
        accumulatedDY += dy;
    }

    /** Movement the frame could not turn the player by (turning blocked) is dropped, not saved up. */
    public void handleAccumulatedMovement() {
        turnPlayer(1.0);
        accumulatedDX = 0;
        accumulatedDY = 0;
    }

    private void turnPlayer(double movementTime) {
        double sensitivity = 0.6 * 0.6 * 0.6 * 8.0;
        if (minecraft.player != null) {
            minecraft.player.turn(accumulatedDX * sensitivity, accumulatedDY * sensitivity);
        }
    }
}
