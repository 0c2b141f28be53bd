/*
 * Registers the /parrystyle command with Brigadier. With no argument it reports the caller's
 * current style. With a one-word argument it stores a new style, persists it and resyncs joke
 * state. Both paths first fetch the player's IParryData from ParryDataManager and reply with
 * no_data and result 0 when it is missing. Each executor returns 1 on success and 0 on refusal.
 * getPlayerOrException makes both forms throw for sources that are not players, such as the
 * console.
 */
package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCFeedbackHelper;
import com.teldebex.parrystyles.parry.joke.JokeStateTracker;
import com.teldebex.parrystyles.server.ParryServerSettingsManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Parry style command:
 *   /parrystyle          – shows current style
 *   /parrystyle <style>  – switches style and saves it
 */
public final class ParryCommand {

    private ParryCommand() {}

    /** Tab-completion suggester – lists all available style names. */
    private static final SuggestionProvider<CommandSourceStack> STYLE_SUGGESTIONS =
            (ctx, builder) -> {
                for (ParryStyle style : ParryStyle.values()) {
                    builder.suggest(style.getCommandName());
                }
                return builder.buildFuture();
            };

    /**
     * StringArgumentType.word() takes a single unquoted token, so a style name containing spaces
     * cannot be entered.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("parrystyle")
                        .executes(ctx -> showStyle(ctx.getSource().getPlayerOrException()))
                        .then(Commands.argument("style", StringArgumentType.word())
                                .suggests(STYLE_SUGGESTIONS)
                                .executes(ctx -> setStyle(
                                        ctx.getSource().getPlayerOrException(),
                                        StringArgumentType.getString(ctx, "style")
                                ))
                        )
        );
    }

    private static int showStyle(ServerPlayer player) {
        IParryData data = ParryDataManager.get(player);
        if (data == null) {
            player.sendSystemMessage(Component.translatable("message.parrystyles.no_data"));
            return 0;
        }
        player.sendSystemMessage(
                Component.translatable("message.parrystyles.current_style",
                        data.getStyle().getDisplayName())
        );
        return 1;
    }

    private static int setStyle(ServerPlayer player, String styleName) {
        IParryData data = ParryDataManager.get(player);
        if (data == null) {
            player.sendSystemMessage(Component.translatable("message.parrystyles.no_data"));
            return 0;
        }
        // While the server settings lock the styles, only /parrystylesserver select changes them.
        MinecraftServer server = player.level().getServer();
        // The style is refused only when both flags hold; while the server settings are disabled,
        // the block flag has no effect.
        if (ParryServerSettingsManager.isEnabled(server) && ParryServerSettingsManager.isBlockedStyles(server)) {
            player.sendSystemMessage(Component.translatable("message.parrystyles.style_blocked"));
            return 0;
        }
        ParryStyle style = ParryStyle.fromName(styleName);
        // The previous style is captured before setStyle, so the DMC feedback below plays only
        // when switching into DMC from another style, not when DMC is chosen again.
        ParryStyle oldStyle = data.getStyle();
        data.setStyle(style);
        // Saving and syncing come after setStyle, so both act on the new value.
        ParryDataManager.saveStyle(player);
        JokeStateTracker.sync(player);

        // Play feedback when DMC style is selected
        if (style == ParryStyle.DMC && oldStyle != ParryStyle.DMC) {
            DMCFeedbackHelper.playStyleSelected(player);
        }

        // The reply reads the style back from data instead of using the local variable, so it
        // shows what the data object actually holds.
        player.sendSystemMessage(
                Component.translatable("message.parrystyles.style_changed",
                        data.getStyle().getDisplayName())
        );
        return 1;
    }
}
