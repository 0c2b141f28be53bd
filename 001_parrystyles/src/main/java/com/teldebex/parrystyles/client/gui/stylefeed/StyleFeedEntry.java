/*
 * Tracks one feed line's age in ticks and derives its opacity from it. The line stays fully opaque
 * for LIFETIME_TICKS, fades linearly over FADE_TICKS and reports itself expired once both have
 * passed. Text and colour come from its StyleFeedType.
 */
package com.teldebex.parrystyles.client.gui.stylefeed;

public class StyleFeedEntry {
    public static final int LIFETIME_TICKS = 60;
    public static final int FADE_TICKS = 10;

    private final StyleFeedType type;
    private int age;

    public StyleFeedEntry(StyleFeedType type) {
        this.type = type;
        this.age = 0;
    }

    public void tick() {
        age++;
    }

    public boolean isExpired() {
        return age >= LIFETIME_TICKS + FADE_TICKS;
    }

    /**
     * Returns the entry's opacity from its age.
     */
    public float getAlpha() {
        if (age <= LIFETIME_TICKS) {
            return 1.0F;
        }
        // At age 65 progress is 0.5 and alpha 0.5, and at age 70 alpha is 0 and isExpired is true.
        float progress = (age - LIFETIME_TICKS) / (float) FADE_TICKS;
        return Math.max(0.0F, 1.0F - progress);
    }

    public StyleFeedType getType() {
        return type;
    }

    public String getText() {
        return type.getDisplayText();
    }

    public int getColor() {
        return type.getColor();
    }

    public int getAge() {
        return age;
    }
}
