package com.teldebex.parrystyles.client.feedback;

import net.minecraft.client.Minecraft;

/**
 * ULTRAKILL-style rank meter.
 *
 * Holds cumulative style progress. Each parry variant adds points, and the meter
 * decays continuously.
 *
 */
public final class UltrakillStyleMeter {

    /**
     * These are cumulative bounds, and each rank spans the gap from the previous one. For example:
     * D covers 0–200 (200), C covers 200–300 (100), and ULTRAKILL covers 1000–1500 (500).
     */
    private static final int[] THRESHOLDS = {
            200,
            300,
            400,
            500,
            700,
            850,
            1000,
            1500
        };

    /**
     * RANK_NAMES, RANK_LETTERS, RANK_COLORS and DECAY_FACTOR are all indexed by rankIndex and must
     * keep the same length as THRESHOLDS.
     */
    private static final String[] RANK_NAMES = {
        "DESTRUCTIVE",
        "CHAOTIC",


        "BRUTAL",
        "ANARCHIC",
        "SUPREME",
        "SSADISTIC",
        "SSSHITSTORM",
        "ULTRAKILL"
    };

    // Rank letter shown before the rest of the name
    private static final String[] RANK_LETTERS = {
        "D",
        "C",
        "B",
        "A",
        "S",
        "SS",
        "SSS",
        ""
    };

    private static final int[] RANK_COLORS = {
        0xFF55A0FF, // D — blue
        0xFF55FF55, // C — green
        0xFFFFFF55, // B — light yellow
        0xFFFFAA00, // A — yellow/orange
        0xFFFF5555, // S — soft red
        0xFFFF55FF, // SS — magenta
        0xFF55FFFF, // SSS — cyan
        0xFFFFD700  // ULTRAKILL — gold
    };

    // Decay multiplier per rank; higher ranks drain faster.
    
    private static final float[] DECAY_FACTOR = {
        1F,  // D
        1.25F,  // C
        1.5F,  // B
        2F,  // A
        2.5F,  // S
        3F,  // SS
        4F,  // SSS
        6F   // ULTRAKILL
    };

    private static final float BASE_DECAY_PER_SECOND = 24f;

    private static int rankIndex = 0;
    private static float rankProgress = 0f;

    private UltrakillStyleMeter() {
    }

    private static int pointsFor(StyleFeedType variant) {
        // A null variant earns no points.
        if (variant == null)
            return 0;
        return switch (variant) {
            case PARRY -> 100;
            case PROJECTILE_PARRY -> 120;
            case SELF_PARRY -> 160;
            case RE_PARRY -> 220;
            case PERFECT_PARRY -> 280;
        };
    }

    /** Adds style points. Called when a parry variant is confirmed. */
    public static void addStyle(StyleFeedType variant) {
        rankProgress += pointsFor(variant);

        // Surplus carries into higher ranks. For example, 150 progress at D plus 100 gives 250,
        // which becomes 50 into C.
        while (rankProgress >= maxProgress(rankIndex) && rankIndex < THRESHOLDS.length - 1) {
            rankProgress -= maxProgress(rankIndex);
            rankIndex++;
        }
        // At the top rank any surplus is capped instead of carried.
        if (rankProgress > maxProgress(rankIndex)) {
            rankProgress = maxProgress(rankIndex);
        }
    }

    // Returns the maximum progress for the given rank.
    private static float maxProgress(int currentRank) {
        int start = currentRank > 0 ? THRESHOLDS[currentRank - 1] : 0;
        return THRESHOLDS[currentRank] - start;
    }

    /** Applies continuous decay and rank descent. Called once per client tick. */
    public static void tick() {
        // Decay stops while the game is paused.
        if (Minecraft.getInstance().isPaused())
            return;

        // This is the drain per tick at 20 ticks per second. For example, at rank A: 24 * 2 / 20 =
        // 2.4 points.
        float decay = (BASE_DECAY_PER_SECOND * DECAY_FACTOR[rankIndex]) / 20f; // per tick
        rankProgress -= decay;

        // Rank descent
        while (rankProgress < 0f && rankIndex > 0) {
            rankIndex--;
            rankProgress += maxProgress(rankIndex);
        }
        // At D the meter bottoms out at 0.
        if (rankProgress < 0f)
            rankProgress = 0f;
    }

    /**
     * Progress within the current rank in [0, 1], ready for drawing the progress
     * bar.
     */
    public static float getFill() {
        float max = maxProgress(rankIndex);
        if (max <= 0f)
            return 0f;
        return Math.min(1f, rankProgress / max);
    }

    public static int getRankIndex() {
        return rankIndex;
    }

    public static String getRankName() {
        return RANK_NAMES[rankIndex];
    }

    public static String getRankLetter() {
        return RANK_LETTERS[rankIndex];
    }

    public static String getRankNameRest() {
        // Removes the letter prefix, so "SSADISTIC" becomes "ADISTIC". ULTRAKILL has no letter, so
        // its name is returned whole.
        return RANK_NAMES[rankIndex].substring(RANK_LETTERS[rankIndex].length());
    }

    public static int getRankColor() {
        return RANK_COLORS[rankIndex];
    }

    /** true if the meter is at the final rank and can no longer grow */
    public static boolean isAtMaxRank() {
        return rankIndex >= THRESHOLDS.length - 1;
    }

    /**
     * true if there is any visible style to show. It is false when the meter is
     * empty
     */
    public static boolean hasStyle() {
        return rankIndex > 0 || rankProgress > 0f;
    }

    public static void reset() {
        rankIndex = 0;
        rankProgress = 0f;
    }
}
