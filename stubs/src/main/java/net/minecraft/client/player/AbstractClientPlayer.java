// Stand-in for Minecraft's AbstractClientPlayer, written for this project's host. It carries the
// player animation library's animation layers (IAnimatedAvatar, which the library's mixin adds to
// client players); they stay empty unless a mod registers a layer factory with the library.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractClientPlayer extends Player implements IAnimatedAvatar {
    private final Map<Identifier, IAnimation> animationLayers = new LinkedHashMap<>();

    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** Client-side players are never hurt on the client. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    public Map<Identifier, IAnimation> playerAnimLib$getAnimationLayers() {
        return animationLayers;
    }
}
