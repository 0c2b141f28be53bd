package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCFeedbackHelper;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Parry style command:
 *   /parrystyle          – shows current style
 *   /parrystyle <style>  – switches style and saves it
 */
public final class ParryCommand {

    private ParryCommand() {}

    /** Tab-completion suggester – lists all available style names. */
    private static final SuggestionProvider<class_2168> STYLE_SUGGESTIONS =
            (ctx, builder) -> {
                for (ParryStyle style : ParryStyle.values()) {
                    builder.suggest(style.getCommandName());
                }
                return builder.buildFuture();
            };

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("parrystyle")
                        .executes(ctx -> showStyle(ctx.getSource().method_9207()))
                        .then(class_2170.method_9244("style", StringArgumentType.word())
                                .suggests(STYLE_SUGGESTIONS)
                                .executes(ctx -> setStyle(
                                        ctx.getSource().method_9207(),
                                        StringArgumentType.getString(ctx, "style")
                                ))
                        )
        );
    }

    private static int showStyle(class_3222 player) {
        IParryData data = ParryDataManager.get(player);
        if (data == null) {
            player.method_64398(class_2561.method_43471("message.parrystyles.no_data"));
            return 0;
        }
        player.method_64398(
                class_2561.method_43469("message.parrystyles.current_style",
                        data.getStyle().getDisplayName())
        );
        return 1;
    }

    private static int setStyle(class_3222 player, String styleName) {
        IParryData data = ParryDataManager.get(player);
        if (data == null) {
            player.method_64398(class_2561.method_43471("message.parrystyles.no_data"));
            return 0;
        }
        ParryStyle style = ParryStyle.fromName(styleName);
        ParryStyle oldStyle = data.getStyle();
        data.setStyle(style);
        ParryDataManager.saveStyle(player);

        // Play feedback when DMC style is selected
        if (style == ParryStyle.DMC && oldStyle != ParryStyle.DMC) {
            DMCFeedbackHelper.playStyleSelected(player);
        }

        player.method_64398(
                class_2561.method_43469("message.parrystyles.style_changed",
                        data.getStyle().getDisplayName())
        );
        return 1;
    }
}
