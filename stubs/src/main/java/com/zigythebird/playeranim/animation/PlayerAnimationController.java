// Stand-in for the player animation library's PlayerAnimationController: holds a player's
// first-person settings and plays the animations triggered on it (those present as
// assets/<ns>/player_animations/<path>.json). Written for this project's host.
package com.zigythebird.playeranim.animation;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayerAnimationController implements IAnimation {
    private final Player player;
    private final AnimationStateHandler handler;
    private final List<Identifier> triggered = new ArrayList<>();
    private FirstPersonMode firstPersonMode = FirstPersonMode.NONE;
    private FirstPersonConfiguration firstPersonConfiguration;
    private boolean firstPersonFollowsCamera;

    public PlayerAnimationController(Player player, AnimationStateHandler handler) {
        this.player = player;
        this.handler = handler;
    }

    public void setFirstPersonMode(FirstPersonMode mode) {
        this.firstPersonMode = mode;
    }

    public FirstPersonMode getFirstPersonMode() {
        return firstPersonMode;
    }

    public void setFirstPersonConfiguration(FirstPersonConfiguration configuration) {
        this.firstPersonConfiguration = configuration;
    }

    public void setFirstPersonFollowsCamera(boolean follows) {
        this.firstPersonFollowsCamera = follows;
    }

    /** Starts the animation when the library knows it; false when no such animation exists. */
    public boolean triggerAnimation(Identifier animation) {
        String path = "assets/" + animation.getNamespace() + "/player_animations/" + animation.getPath() + ".json";
        if (PlayerAnimationController.class.getClassLoader().getResource(path) == null) {
            return false;
        }
        triggered.add(animation);
        return true;
    }

    public List<Identifier> triggered() {
        return triggered;
    }

    @Override
    public boolean isActive() {
        return !triggered.isEmpty() && handler.handle(this, null, null) != PlayState.STOP;
    }

    @FunctionalInterface
    public interface AnimationStateHandler {
        PlayState handle(PlayerAnimationController controller, Object state, Object animationSetter);
    }
}
