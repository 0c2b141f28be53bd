package com.teldebex.parrystyles.client.feedback;

/**
 * One popup entry in the ULTRAKILL-like style feed.
 *
 * Holds the variant type, its remaining tick lifetime and computes a
 * fade-out alpha for the popup as it nears expiration.
 */
public final class StyleFeedEntry {

    public static final int DEFAULT_LIFETIME = 60;
    public static final int FADE_TICKS = 10;

    private final StyleFeedType type;
    private int ticksRemaining;

    public StyleFeedEntry(StyleFeedType type) {
        this(type, DEFAULT_LIFETIME);
    }

    public StyleFeedEntry(StyleFeedType type, int lifetime) {
        this.type = type;
        this.ticksRemaining = lifetime;
    }

    public StyleFeedType getType() {
        return type;
    }

    /**
     * Advances one tick.
     *
     * @return true while the entry should be kept alive
     */
    public boolean tick() {
        // The count stops at zero, so an entry created with a lifetime of zero or less is dropped
        // on its first tick.
        if (ticksRemaining > 0) ticksRemaining--;
        return ticksRemaining > 0;
    }

    public int getAlpha() {
        // Fade out only during the final FADE_TICKS ticks
        if (ticksRemaining > FADE_TICKS) {
            return 255;
        }
        // The fade is linear. For example, with 5 ticks left: 255 * 5 / 10 = 127. With 0 left it
        // is fully transparent.
        return Math.max(0, (int)(255F * ((float) ticksRemaining / FADE_TICKS)));
    }
}
