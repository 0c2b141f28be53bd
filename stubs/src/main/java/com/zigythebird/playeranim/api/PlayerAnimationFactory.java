// Stand-in for the player animation library's PlayerAnimationFactory: the factories that give each
// client player its animation layers, written for this project's host.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();

    private final Map<Identifier, Function<AbstractClientPlayer, IAnimation>> factories = new LinkedHashMap<>();

    private PlayerAnimationFactory() {
    }

    public void registerFactory(Identifier id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {
        factories.put(id, factory);
    }

    public Map<Identifier, Function<AbstractClientPlayer, IAnimation>> factories() {
        return factories;
    }
}
