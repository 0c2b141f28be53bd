/*
 * Starts one game session and checks that the mixin agent runs, the mod is loaded, no class failed
 * its mixins, and the EntityAccessor interface is on LivingEntity. It then types a known command
 * and an unknown one and reads the player's chat.
 */
package com.teldebex.parrystyles;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.client.main.GameSession;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The mod boots in the stand-in host as the launcher boots it: fabric.mod.json, entry points, mixins, commands. */
class BootTest {
    @Test
    void bootsWithMixinsAndAnswersCommands() throws Exception {
        GameSession game = GameSession.start("Steve");

        assertTrue(MixinAgent.isActive());
        assertTrue(FabricLoader.getInstance().isModLoaded("parrystyles"));
        // The failed-class list is the message supplier, so a failure names the classes the mixins
        // did not reach.
        assertTrue(MixinAgent.getFailedClasses().isEmpty(), MixinAgent.getFailedClasses()::toString);
        assertTrue(Class.forName("com.teldebex.parrystyles.mixin.EntityAccessor").isAssignableFrom(LivingEntity.class));

        game.chat("/parrystyle");
        game.chat("/nosuchcommand");
        // Commands are answered only after a tick: the first chat line answers /parrystyle and the
        // second answers the unknown command.
        game.tick(1);

        List<String> chat = game.player.messages().stream().map(Component::getString).toList();
        assertEquals("Current parry style: Street Fighter", chat.get(0));
        assertTrue(chat.get(1).startsWith("Unknown or incomplete command"), chat.get(1));
    }
}
