// Stand-in for Minecraft's LocalPlayer: the client's own player. Its aiStep applies the movement
// input, moves it and reports the new position and rotation to the server; the mouse turns it.
// Written for this project's host.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
    private final Minecraft minecraft;
    private Vec3 moveInput = Vec3.ZERO;
    private int aiSteps;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.minecraft = minecraft;
    }

    /** Walking input, as the movement keys give it (blocks a tick, in world axes). */
    public void setMoveInput(Vec3 input) {
        this.moveInput = input;
    }

    public int aiSteps() {
        return aiSteps;
    }

    @Override
    public void aiStep() {
        aiSteps++;
        if (moveInput.lengthSqr() > 0) {
            setDeltaMovement(moveInput);
        }
        super.aiStep();
        minecraft.getConnection().sendMove(getX(), getY(), getZ(), getYRot(), getXRot());
    }

    /** Mouse turning: degrees are 0.15 of the mouse's movement, pitch kept within straight up and down. */
    public void turn(double dx, double dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        setYRot(getYRot() + (float) dx * 0.15f);
        setXRot(Math.max(-90f, Math.min(90f, getXRot() + (float) dy * 0.15f)));
        minecraft.getConnection().sendMove(getX(), getY(), getZ(), getYRot(), getXRot());
    }
}
