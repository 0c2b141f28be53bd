package com.teldebex.parrystyles.client.feedback;

import com.teldebex.parrystyles.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;

/**
 * Handles the ULTRAKILL meme image and its sound cue.
 *
 * Works with UltrakillMemeOverlay (which draws it on the HUD).
 * This manager owns the state (tick, trigger) and the sound.
 */
public final class UltrakillMemeManager {

    // ── Total duration in ticks (hold + fade) ────────────────────────────────

    /** Ticks during which the image is shown at full scale */
    private static final int HOLD_TICKS = 10;

    /** Ticks during which the image shrinks until it disappears */
    private static final int FADE_TICKS = 8;

    /** Total ticks the whole effect lasts */
    private static final int TOTAL_TICKS = HOLD_TICKS + FADE_TICKS;

    // ── State ───────────────────────────────────────────────────────────────

    private static boolean enabled = false;
    private static int ticks = 0;

    private UltrakillMemeManager() {}

    // ── Public API ──────────────────────────────────────────────────────────

    public static void setEnabled(boolean value) {
        // Disabling does not clear an effect that is already running.
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Triggers the meme if it is enabled.
     */
    public static void trigger() {
        // When disabled, neither the image nor the sound starts.
        if (!enabled) return;
        // A retrigger restarts the full hold plus fade from the beginning and plays the sound
        // again.
        ticks = TOTAL_TICKS;
        playSound();
    }

    /**
     * Advances the state by one client tick; it does not advance while the game is paused.
     */
    public static void tick() {
        // The effect is frozen while paused and resumes where it stopped.
        if (Minecraft.getInstance().isPaused()) return;
        if (ticks > 0) ticks--;
    }

    /** @return true if the meme is active in either phase */
    public static boolean isActive() {
        return ticks > 0;
    }

    /**
     * Computes the render scale from the progress.
     * During the hold phase: 1.0f. During the fade phase: shrinks toward 0.0f.
     */
    public static float getScale() {
        if (ticks <= 0) return 0f;
        if (ticks > FADE_TICKS) return 1f; // hold phase
        // At ticks == 8 the scale is still 1.0. The visible shrink therefore runs from 0.875 (7
        // ticks) down to 0.125 (1 tick).
        return ticks / (float) FADE_TICKS; // fade phase (shrink)
    }

    /** Clears the state immediately. */
    public static void clear() {
        ticks = 0;
    }

    // ── Sound ───────────────────────────────────────────────────────────────

    private static void playSound() {
        Minecraft mc = Minecraft.getInstance();
        // No sound plays without a player and a level, but the visual state has already been set
        // by trigger().
        if (mc.player == null || mc.level == null) return;

        // Plays the sound locally with SoundSource.PLAYERS so that it
        // follows the game's Players volume setting.
        mc.level.playLocalSound(
            mc.player.getX(), mc.player.getY(), mc.player.getZ(),
            ModSounds.ULTRAKILL_MEME,
            SoundSource.PLAYERS,
            1.0f, 1.0f,
            false
        );
    }
}
