// Stand-in for the player animation library's PlayerAnimationAccess, written for this project's host.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;

public final class PlayerAnimationAccess {
    private PlayerAnimationAccess() {
    }

    /** The player's layer for the id, made by its registered factory the first time it is asked for. */
    public static IAnimation getPlayerAnimationLayer(AbstractClientPlayer player, Identifier id) {
        var factory = PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories().get(id);
        if (factory == null || !(player instanceof IAnimatedAvatar avatar)) {
            return null;
        }
        return avatar.playerAnimLib$getAnimationLayers().computeIfAbsent(id, ignored -> factory.apply(player));
    }
}
