// Stand-in for the player animation library's IAnimatedAvatar: a player that carries animation
// layers (the library adds it to client players), written for this project's host.
package com.zigythebird.playeranim.accessors;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import net.minecraft.resources.Identifier;

import java.util.Map;

public interface IAnimatedAvatar {
    Map<Identifier, IAnimation> playerAnimLib$getAnimationLayers();
}
