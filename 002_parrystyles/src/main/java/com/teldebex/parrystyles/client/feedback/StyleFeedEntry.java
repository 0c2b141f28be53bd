package com.teldebex.parrystyles.client.feedback;

public final class StyleFeedEntry {
    public static final int DEFAULT_LIFETIME = 60; // ticks
    public static final int FADE_TICKS = 10; // fade out at the end of the lifetime

    private final StyleFeedType type;
    private int ticksRemaining;

    public StyleFeedEntry(StyleFeedType type) {
        this(type, DEFAULT_LIFETIME);
    }

    /**
     * A lifetime of 0 or less gives an entry that is already dead and is removed on its first
     * tick.
     */
    public StyleFeedEntry(StyleFeedType type, int lifetime) {
        this.type = type;
        this.ticksRemaining = lifetime;
    }

    public StyleFeedType getType() { return type; }

    public int getTicksRemaining() { return ticksRemaining; }

    /** Counts down. Returns true if still alive, false if it should be removed. */
    public boolean tick() {
        // Stops at zero, so extra ticks never make the count negative.
        if (ticksRemaining > 0) ticksRemaining--;
        return ticksRemaining > 0;
    }

    public boolean isAlive() { return ticksRemaining > 0; }

    /** Alpha 0-255 with an early fade out. */
    public int getAlpha() {
        // Fully opaque until the last 10 ticks, then fades linearly. With 5 ticks left, alpha is
        // 255·5/10 = 127.
        if (ticksRemaining > FADE_TICKS) return 255;
        return Math.max(0, (int)(255f * ((float)ticksRemaining / FADE_TICKS)));
    }
}
