/*
 * Spawns a floating text display entity above a player to show combat messages, and keeps it
 * following that player for a fixed number of ticks. showTechBonus and showStyleFeed build styled
 * text and pass it to show, which discards the player's previous popup, sets up and spawns the
 * display, and records it in ACTIVE_POPUPS. tick must be called regularly: each call repositions
 * every popup and removes it once its counter runs out or either entity is gone. Each player has
 * at most one popup, because the map is keyed by player UUID.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_8113;

public final class WorldCombatPopupManager {

    /**
     * The number of tick calls a popup lives; tick lowers the count by one on each call.
     */
    private static final int POPUP_DURATION = 20;
    private static final String POPUP_OWNER_PREFIX = "parrystyles:combat_popup:";

    private static final class_2583 TECH_TITLE_STYLE = class_2583.field_24360
            .method_36139(0xFF8800)
            .method_10982(true);

    private static final class_2583 TECH_POINTS_STYLE = class_2583.field_24360
            .method_36139(0x55FFFF)
            .method_10982(true);

    private static final class_2583 TECH_PTS_STYLE = class_2583.field_24360
            .method_36139(0xFFFF66)
            .method_10982(true);

    /**
     * Plain HashMap keyed by player UUID, read and changed by show, tick and remove; a new popup
     * for the same player replaces the old entry.
     */
    private static final Map<UUID, ActivePopup> ACTIVE_POPUPS = new HashMap<>();

    private WorldCombatPopupManager() {
    }

    public static void showTechBonus(class_3222 player) {
        show(
                player,
                class_2561.method_43470("TECH BONUS").method_27696(TECH_TITLE_STYLE)
                        .method_10852(class_2561.method_43470("\n"))
                        .method_10852(class_2561.method_43470("2000").method_27696(TECH_POINTS_STYLE))
                        .method_10852(class_2561.method_43470(" pts").method_27696(TECH_PTS_STYLE))
        );
    }

    public static void showStyleFeed(class_3222 player, StyleFeedType type) {
        if (type == null) {
            return;
        }

        show(
                player,
                class_2561.method_43470(type.getDisplayText())
                        .method_27696(class_2583.field_24360
                                .method_36139(getColor(type))
                                .method_10982(true))
        );
    }

    private static void show(class_3222 player, class_2561 text) {
        if (player == null) {
            return;
        }

        // Discarding the previous display first keeps an untracked entity from being left behind
        // when its map entry is overwritten below.
        remove(player.method_5667());

        class_8113.class_8123 display = new class_8113.class_8123(
                class_1299.field_42457,
                player.method_51469()
        );

        // tags the popup text with the owning player's id
        display.method_48911(
                text.method_27661().method_27694(style ->
                        style.method_10975(POPUP_OWNER_PREFIX + String.valueOf(player.method_5667()))
                )
        );

        display.method_48847(class_8113.class_8114.field_42409);
        display.method_48909((byte) -1);

        display.method_48908(200);
        display.method_48912((byte) 1);

        display.method_48862(0.0f);
        display.method_48872(0.0f);

        display.method_5875(true);
        display.method_5684(true);
        display.method_52526(1);

        // The display is positioned before it is handed to method_8649, so its first location is
        // already above the player.
        moveAbovePlayer(display, player);

        player.method_51469().method_8649(display);

        ACTIVE_POPUPS.put(
                player.method_5667(),
                new ActivePopup(player, display, POPUP_DURATION)
        );
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, ActivePopup>> iterator =
                ACTIVE_POPUPS.entrySet().iterator();

        while (iterator.hasNext()) {
            ActivePopup popup = iterator.next().getValue();

            // Either entity flagged by method_31481 ends the popup early. iterator.remove is used
            // instead of remove(UUID) because changing the map directly inside this loop would
            // break the iteration.
            if (popup.player.method_31481() || popup.display.method_31481()) {
                remove(popup.display);
                iterator.remove();
                continue;
            }

            moveAbovePlayer(popup.display, popup.player);

            // With POPUP_DURATION 20, the popup is moved on 20 calls and removed on the 20th.
            popup.ticks--;
            if (popup.ticks <= 0) {
                remove(popup.display);
                iterator.remove();
            }
        }
    }

    private static void moveAbovePlayer(
            class_8113.class_8123 display,
            class_3222 player
    ) {
        // Keeps the text at the player's x and z and 0.65 above the player's y plus method_17682.
        display.method_5814(
                player.method_23317(),
                player.method_23318() + player.method_17682() + 0.65D,
                player.method_23321()
        );
    }

    private static void remove(UUID playerId) {
        ActivePopup previous = ACTIVE_POPUPS.remove(playerId);

        if (previous != null) {
            remove(previous.display);
        }
    }

    /**
     * method_31472 is skipped when method_31481 is already true, so show and tick can both call
     * this on a display that may already be gone.
     */
    private static void remove(class_8113.class_8123 display) {
        if (!display.method_31481()) {
            display.method_31472();
        }
    }

    /**
     * Any StyleFeedType not listed here falls through to the default colour.
     */
    private static int getColor(StyleFeedType type) {
        return switch (type) {
            case SELF_PARRY -> 0xFFFF55;
            case PROJECTILE_PARRY -> 0x55FFFF;
            case PERFECT_PARRY -> 0xFFAA00;
            case RE_PARRY -> 0xFF5555;
            default -> 0x55FF55;
        };
    }

    private static final class ActivePopup {
        private final class_3222 player;
        private final class_8113.class_8123 display;
        private int ticks;

        private ActivePopup(
                class_3222 player,
                class_8113.class_8123 display,
                int ticks
        ) {
            this.player = player;
            this.display = display;
            this.ticks = ticks;
        }
    }
}
