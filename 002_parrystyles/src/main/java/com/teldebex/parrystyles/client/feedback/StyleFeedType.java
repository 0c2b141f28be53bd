/*
 * Lists the parry kinds the style feed can show, each paired with the label drawn for it.
 */
package com.teldebex.parrystyles.client.feedback;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

public enum StyleFeedType {
    PARRY("+PARRY"),
    PROJECTILE_PARRY("+PROJECTILE PARRY"),
    SELF_PARRY("+SELF PARRY"),
    PERFECT_PARRY("+PERFECT PARRY"),
    RE_PARRY("+RE PARRY");

    /** Binary codec for sending the type through the network buffer. */
    public static final class_9139<class_2540, StyleFeedType> STREAM_CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10817(value),
            buf -> buf.method_10818(StyleFeedType.class)
    );

    /**
     * The label is stored exactly as given, leading plus sign included, so callers draw it without
     * adding one.
     */
    private final String displayText;

    StyleFeedType(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() { return displayText; }
}
