/*
 * Builds the /parrystyle command. With no argument it tells the caller their stored style. With a
 * one-word argument it stores the parsed style in the player's parry capability, pushes it to that
 * player's client with S2CSyncParryStylePacket and confirms in chat. Both paths look up the
 * capability first. They return 0 with an error message when it is absent and 1 on success.
 */
package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.capability.IParryData;
import com.teldebex.parrystyles.capability.ParryCapability;
import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.packet.s2c.S2CSyncParryStylePacket;
import com.teldebex.parrystyles.parry.ParryStyle;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Registers and handles the mod's /parrystyle command.
 */
public final class ParryCommand {
    /**
     * Tab completion offers only the two styles' command names, but the argument node itself
     * accepts any single word.
     */
    private static final SuggestionProvider<CommandSource> STYLE_SUGGESTIONS = (ctx, builder) ->
            ISuggestionProvider.func_197008_a(new String[]{ParryStyle.STREET_FIGHTER.getCommandName(), ParryStyle.ULTRAKILL.getCommandName()}, builder);

    private ParryCommand() {
    }

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // Each branch resolves the command source to a ServerPlayerEntity before running, and
        // StringArgumentType.word() ends the argument at the first space.
        dispatcher.register(Commands.func_197057_a("parrystyle")
                .executes(ctx -> showStyle(ctx.getSource().func_197035_h()))
                .then(Commands.func_197056_a("style", StringArgumentType.word())
                        .suggests(STYLE_SUGGESTIONS)
                        .executes(ctx -> setStyle(ctx.getSource().func_197035_h(), StringArgumentType.getString(ctx, "style")))));
    }

    private static int showStyle(ServerPlayerEntity player) {
        IParryData data = getData(player);
        if (data == null) {
            sendMissingCapabilityMessage(player);
            return 0;
        }
        player.func_145747_a(new StringTextComponent("Parry Style actual: " + data.getStyle().getDisplayName()), player.func_110124_au());
        return 1;
    }

    private static int setStyle(ServerPlayerEntity player, String styleName) {
        // The name is parsed before the capability check, and whatever fromName returns for an
        // unrecognised word is what gets stored.
        ParryStyle style = ParryStyle.fromName(styleName);
        IParryData data = getData(player);
        if (data == null) {
            sendMissingCapabilityMessage(player);
            return 0;
        }
        data.setStyle(style);
        // The sync and the chat message read data.getStyle() back rather than reusing the parsed
        // value, so both reflect what the capability actually holds.
        syncStyle(player, data.getStyle());
        player.func_145747_a(new StringTextComponent("Parry Style cambiado a " + data.getStyle().getDisplayName()), player.func_110124_au());
        return 1;
    }

    private static IParryData getData(ServerPlayerEntity player) {
        // orElse(null) turns an absent capability into null, which both command paths check before
        // touching the data.
        return player.getCapability(ParryCapability.PARRY_DATA).orElse(null);
    }

    private static void syncStyle(ServerPlayerEntity player, ParryStyle style) {
        // The packet goes only to this player's connection, not to other clients.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CSyncParryStylePacket(style));
    }

    private static void sendMissingCapabilityMessage(ServerPlayerEntity player) {
        player.func_145747_a(new StringTextComponent("No se encontro la Capability de Parry."), player.func_110124_au());
    }
}
