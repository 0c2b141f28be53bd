package com.teldebex.parrystyles.client.feedback;

import com.teldebex.parrystyles.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;

/**
 * Gestiona el meme visual y la nota de audio de ULTRAKILL.
 *
 * Complementa a UltrakillMemeOverlay (que hace el render en HUD).
 * Este manager se encarga del estado (tick, activación) y del sonido.
 */
public final class UltrakillMemeManager {

    // ── Duración total en ticks (hold + fade) ────────────────────────────────

    /** Ticks en los que la imagen se muestra a escala completa */
    private static final int HOLD_TICKS = 10;

    /** Ticks en los que la imagen se encoge hasta desaparecer */
    private static final int FADE_TICKS = 8;

    /** Total de ticks que dura todo el efecto */
    private static final int TOTAL_TICKS = HOLD_TICKS + FADE_TICKS;

    // ── Estado ───────────────────────────────────────────────────────────────

    private static boolean enabled = false;
    private static int ticks = 0;

    private UltrakillMemeManager() {}

    // ── API pública ──────────────────────────────────────────────────────────

    public static void setEnabled(boolean value) {
        // Disabling does not clear an effect that is already running.
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Dispara el meme si está habilitado.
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
     * Avanza el estado un tick de cliente; no avanza con el juego en pausa.
     */
    public static void tick() {
        // The effect is frozen while paused and resumes where it stopped.
        if (Minecraft.getInstance().isPaused()) return;
        if (ticks > 0) ticks--;
    }

    /** @return true si el meme está activo en cualquier fase */
    public static boolean isActive() {
        return ticks > 0;
    }

    /**
     * Calcula la escala de renderizado en función del progreso.
     * Durante la fase hold: 1.0f. Durante la fase fade: shrink a 0.0f.
     */
    public static float getScale() {
        if (ticks <= 0) return 0f;
        if (ticks > FADE_TICKS) return 1f; // fase hold
        // At ticks == 8 the scale is still 1.0. The visible shrink therefore runs from 0.875 (7
        // ticks) down to 0.125 (1 tick).
        return ticks / (float) FADE_TICKS; // fase fade (shrink)
    }

    /** Limpia el estado inmediatamente. */
    public static void clear() {
        ticks = 0;
    }

    // ── Sonido ───────────────────────────────────────────────────────────────

    private static void playSound() {
        Minecraft mc = Minecraft.getInstance();
        // No sound plays without a player and a level, but the visual state has already been set
        // by trigger().
        if (mc.player == null || mc.level == null) return;

        // Reproducimos el sonido local con SoundSource.PLAYERS para que
        // respete el volumen de jugadores del juego.
        mc.level.playLocalSound(
            mc.player.getX(), mc.player.getY(), mc.player.getZ(),
            ModSounds.ULTRAKILL_MEME,
            SoundSource.PLAYERS,
            1.0f, 1.0f,
            false
        );
    }
}
