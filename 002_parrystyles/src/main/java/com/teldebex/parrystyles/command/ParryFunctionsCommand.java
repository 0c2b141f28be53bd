/*
 * Registers /parrystylesfunctions for listing and toggling the ParryStyleFunction switches kept by
 * ParryFunctionManager. The command is gated by PermissionHelper.checkFunctionsPermission. With no
 * arguments it prints each function's status, with a function name it prints that one, and with a
 * name plus a boolean it changes the stored flag and confirms the change. Every branch resolves
 * the caller through method_9207 on the source, which can throw CommandSyntaxException. Names go
 * through ParryStyleFunction.fromName, where null yields an unknown_function message and result 0.
 */
package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.parry.function.ParryFunctionManager;
import com.teldebex.parrystyles.parry.function.ParryStyleFunction;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ParryFunctionsCommand {
    private ParryFunctionsCommand() {
    }

    /**
     * Supplies each function's command name as a completion for the first argument.
     */
    private static final SuggestionProvider<class_2168> FUNCTION_SUGGESTIONS =
            (ctx, builder) -> {
                for (ParryStyleFunction function : ParryStyleFunction.values()) {
                    builder.suggest(function.getCommandName());
                }
                return builder.buildFuture();
            };

    /**
     * Offers the two literals that BoolArgumentType.bool() accepts, replacing that argument type's
     * own suggestions.
     */
    private static final SuggestionProvider<class_2168> BOOL_SUGGESTIONS =
            (ctx, builder) -> {
                builder.suggest("true");
                builder.suggest("false");
                return builder.buildFuture();
            };

    /**
     * The requires check sits on the root literal, so a caller who fails it can run none of the
     * three forms. The nesting means enabled can only follow a function name.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("parrystylesfunctions")
                        .requires(PermissionHelper::checkFunctionsPermission)
                        .executes(ctx -> showAllFunctions(ctx.getSource()))
                        .then(class_2170.method_9244("function", StringArgumentType.word())
                                .suggests(FUNCTION_SUGGESTIONS)
                                .executes(ctx -> showFunction(
                                        ctx.getSource(),
                                        StringArgumentType.getString(ctx, "function")))
                                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                        .suggests(BOOL_SUGGESTIONS)
                                        .executes(ctx -> setFunction(
                                                ctx.getSource(),
                                                StringArgumentType.getString(ctx, "function"),
                                                BoolArgumentType.getBool(ctx, "enabled")))))
        );
    }

    /**
     * Returns 1 after reporting every function; there is no failing case apart from the exception
     * thrown by method_9207.
     */
    private static int showAllFunctions(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        for (ParryStyleFunction function : ParryStyleFunction.values()) {
            sendStatus(player, function);
        }
        return 1;
    }

    private static int showFunction(class_2168 source, String functionName) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        ParryStyleFunction function = ParryStyleFunction.fromName(functionName);
        if (function == null) {
            player.method_64398(class_2561.method_43469("message.parrystyles.unknown_function", functionName));
            return 0;
        }
        sendStatus(player, function);
        return 1;
    }

    private static int setFunction(class_2168 source, String functionName, boolean enabled) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        MinecraftServer server = source.method_9211();
        ParryStyleFunction function = ParryStyleFunction.fromName(functionName);
        if (function == null) {
            player.method_64398(class_2561.method_43469("message.parrystyles.unknown_function", functionName));
            return 0;
        }

        // No player is passed to setEnabled, so the new value is stored against the server and is
        // not tied to the caller.
        ParryFunctionManager.setEnabled(server, function, enabled);
        player.method_64398(class_2561.method_43469(
                "message.parrystyles.function_changed",
                function.getDisplayName(),
                class_2561.method_43471(enabled ? "message.parrystyles.function_enabled" : "message.parrystyles.function_disabled")
        ));
        return 1;
    }

    /**
     * Shared by both display paths; it reads the flag from ParryFunctionManager afresh on every
     * call.
     */
    private static void sendStatus(class_3222 player, ParryStyleFunction function) {
        boolean enabled = ParryFunctionManager.isEnabled(player.method_51469().method_8503(), function);
        player.method_64398(class_2561.method_43469(
                "message.parrystyles.function_status",
                function.getDisplayName(),
                class_2561.method_43471(enabled ? "message.parrystyles.function_enabled" : "message.parrystyles.function_disabled")
        ));
    }
}
