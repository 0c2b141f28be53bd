/*
 * Lists the parry variants shown in the style feed, each with the label drawn on screen, and
 * supplies a codec that carries a variant across the network.
 */
package com.teldebex.parrystyles.client.feedback;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Types of visual feedback for the ULTRAKILL style feed.
 */
public enum StyleFeedType {
    /**
     * STREAM_CODEC sends each constant by its declaration position. Reordering or inserting
     * constants changes which variant a peer built with the old order will read.
     */
    PARRY("+PARRY"),
    PROJECTILE_PARRY("+PROJECTILE PARRY"),
    SELF_PARRY("+SELF PARRY"),
    PERFECT_PARRY("+PERFECT PARRY"),
    RE_PARRY("+RE PARRY");

    private final String displayText;

    StyleFeedType(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * Stream codec for network serialization.
     */
    public static final StreamCodec<FriendlyByteBuf, StyleFeedType> STREAM_CODEC =
        StreamCodec.of(
            (buf, value) -> buf.writeEnum(value),
            buf -> buf.readEnum(StyleFeedType.class)
        );
}
