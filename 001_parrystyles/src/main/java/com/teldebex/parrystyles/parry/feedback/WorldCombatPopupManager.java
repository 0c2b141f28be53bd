/*
 * Shows short-lived floating text above a player by spawning a server-side text display entity,
 * keeping at most one per player in ACTIVE_POPUPS. show() discards the player's earlier popup,
 * then configures, places and spawns the new display and registers it with a 20-tick lifetime.
 * tick() must run each game tick: it keeps each display above its player, counts the lifetime
 * down, and discards displays whose time is up or whose player or display has been removed. The
 * shown text carries an insertion of POPUP_OWNER_PREFIX followed by the owner's UUID. The text
 * comes either from a fixed tech-bonus message or from a style-feed label colored by its type.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;

public final class WorldCombatPopupManager {
    private static final int POPUP_DURATION = 20;
    /**
     * show() appends the owning player's UUID to this prefix and stores the result as the text's
     * insertion.
     */
    public static final String POPUP_OWNER_PREFIX = "parrystyles:combat_popup:";

    private static final Style TECH_TITLE_STYLE =
            Style.EMPTY
                    .withColor(0xFF8800)
                    .withBold(true);

    private static final Style TECH_POINTS_STYLE =
            Style.EMPTY
                    .withColor(0x55FFFF)
                    .withBold(true);

    private static final Style TECH_PTS_STYLE =
            Style.EMPTY
                    .withColor(0xFFFF66)
                    .withBold(true);

    /**
     * Each player UUID has at most one entry. show() replaces it, and tick() or remove(UUID) drops
     * it.
     */
    private static final Map<UUID, ActivePopup> ACTIVE_POPUPS = new HashMap<>();
    /**
     * The method is resolved once when the class loads. It is null if neither name exists, and
     * then setInvulnerable does nothing.
     */
    private static final Method SET_INVULNERABLE_METHOD = findSetInvulnerableMethod();

    // The invulnerability setter differs between versions, so it is looked up by name.
    private static Method findSetInvulnerableMethod() {
        // The names are tried in order and the first match wins. getMethod only finds public
        // methods, including inherited ones.
        for (String methodName : new String[] {
                "setPermanentlyInvulnerable",
                "setInvulnerable"
        }) {
            try {
                return Entity.class.getMethod(methodName, boolean.class);
            } catch (NoSuchMethodException ignored) {
            }
        }

        return null;
    }

    private WorldCombatPopupManager() {
    }

    /**
     * The message is built as the title, a line break, then the points and " pts" in separate
     * colors.
     */
    public static void showTechBonus(ServerPlayer player) {
        show(
                player,
                Component.literal("TECH BONUS")
                        .withStyle(TECH_TITLE_STYLE)
                        .append(Component.literal("\n"))
                        .append(Component.literal("2000")
                                .withStyle(TECH_POINTS_STYLE))
                        .append(Component.literal(" pts")
                                .withStyle(TECH_PTS_STYLE))
        );
    }

    /**
     * A null feed type shows nothing. Otherwise the label is bold and colored by getColor.
     */
    public static void showStyleFeed(
            ServerPlayer player,
            StyleFeedType feedType
    ) {
        if (feedType == null) {
            return;
        }

        show(
                player,
                Component.literal(feedType.getDisplayText())
                        .withStyle(
                                Style.EMPTY
                                        .withColor(getColor(feedType))
                                        .withBold(true)
                        )
        );
    }

    private static void show(
            ServerPlayer player,
            Component text
    ) {
        if (player == null) {
            return;
        }

        // The previous popup is discarded first, so a new popup replaces the old one instead of
        // stacking above the same player.
        remove(player.getUUID());

        Display.TextDisplay display =
                new Display.TextDisplay(
                        BuiltInRegistries.ENTITY_TYPE
                                .getValue(
                                        Identifier.parse(
                                                "minecraft:text_display"
                                        )
                                ),
                        player.level()
                );

        // The incoming component is copied so it is left unchanged, and the owner tag goes on the
        // copy's root style.
        display.setText(
                text.copy().withStyle(
                        style -> style.withInsertion(
                                POPUP_OWNER_PREFIX + player.getUUID()
                        )
                )
        );
        display.setBillboardConstraints(
                Display.BillboardConstraints.CENTER
        );
        display.setTextOpacity((byte) 255);
        display.setLineWidth(200);
        display.setFlags((byte) 0x01);
        display.setShadowRadius(0.0F);
        display.setShadowStrength(0.0F);
        display.setNoGravity(true);
        setInvulnerable(display, true);
        // The client interpolates position changes over one tick, which smooths the per-tick
        // repositioning done in tick().
        display.setPosRotInterpolationDuration(1);

        // Positioning before addFreshEntity makes the display spawn at its final spot rather than
        // at the origin.
        moveAbovePlayer(display, player);

        player.level().addFreshEntity(display);

        ACTIVE_POPUPS.put(
                player.getUUID(),
                new ActivePopup(
                        player,
                        display,
                        POPUP_DURATION
                )
        );
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, ActivePopup>> iterator =
                ACTIVE_POPUPS.entrySet().iterator();

        while (iterator.hasNext()) {
            ActivePopup popup = iterator.next().getValue();

            // If the player has left or the display was removed by other code, the entry is
            // dropped right away.
            if (popup.player.isRemoved()
                    || popup.display.isRemoved()) {
                remove(popup.display);
                // Entries must be removed through the iterator. Calling remove(UUID) here would
                // change the map during iteration and throw ConcurrentModificationException.
                iterator.remove();
                continue;
            }

            moveAbovePlayer(
                    popup.display,
                    popup.player
            );

            // The lifetime starts at 20, so the twentieth tick() call after show() brings it to 0
            // and discards the display.
            popup.ticks--;

            if (popup.ticks <= 0) {
                remove(popup.display);
                iterator.remove();
            }
        }
    }

    private static void moveAbovePlayer(
            Display.TextDisplay display,
            ServerPlayer player
    ) {
        // This places the display 0.65 blocks above the top of the player's bounding box.
        display.setPos(
                player.getX(),
                player.getY()
                        + player.getBbHeight()
                        + 0.65,
                player.getZ()
        );
    }

    private static void remove(UUID playerId) {
        ActivePopup popup = ACTIVE_POPUPS.remove(playerId);

        if (popup != null) {
            remove(popup.display);
        }
    }

    private static void remove(
            Display.TextDisplay display
    ) {
        // The check keeps an already-removed display from being discarded a second time.
        if (!display.isRemoved()) {
            display.discard();
        }
    }

    private static void setInvulnerable(
            Display.TextDisplay display,
            boolean invulnerable
    ) {
        if (SET_INVULNERABLE_METHOD == null) {
            return;
        }

        // A reflection failure is ignored. The popup is still shown, just without invulnerability.
        try {
            SET_INVULNERABLE_METHOD.invoke(
                    display,
                    invulnerable
            );
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static int getColor(StyleFeedType feedType) {
        return switch (feedType) {
            case SELF_PARRY ->
                    0xFFFF55;

            case PROJECTILE_PARRY ->
                    0x55FFFF;

            case PERFECT_PARRY ->
                    0xFFAA00;

            case RE_PARRY ->
                    0xFF5555;

            // Feed types not listed above are shown in green.
            default ->
                    0x55FF55;
        };
    }

    /**
     * The popup keeps a reference to the player so tick() can follow it and notice when it is
     * removed.
     */
    private static final class ActivePopup {
        private final ServerPlayer player;
        private final Display.TextDisplay display;
        private int ticks;

        private ActivePopup(
                ServerPlayer player,
                Display.TextDisplay display,
                int ticks
        ) {
            this.player = player;
            this.display = display;
            this.ticks = ticks;
        }
    }
}
