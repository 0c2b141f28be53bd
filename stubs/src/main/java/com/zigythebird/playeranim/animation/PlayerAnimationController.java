// Stand-in for the player animation library's PlayerAnimationController: holds a player's
// first-person settings and plays the animations triggered on it. An animation exists when
// assets/<ns>/player_animations/<path>.json holds an animation named <path>; it plays for its
// animation_length (seconds) of the player's ticks. A triggered animation plays whatever the state
// handler answers (the handler drives only a controller's own animations, which this stand-in has
// none of). Written for this project's host.
package com.zigythebird.playeranim.animation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PlayerAnimationController implements IAnimation {
    private final Player player;
    private final List<Identifier> triggered = new ArrayList<>();
    private FirstPersonMode firstPersonMode = FirstPersonMode.NONE;
    private FirstPersonConfiguration firstPersonConfiguration;
    private boolean firstPersonFollowsCamera;
    private int playingUntilTick;

    public PlayerAnimationController(Player player, AnimationStateHandler handler) {
        this.player = player;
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
        JsonObject found = find(animation);
        if (found == null) {
            return false;
        }
        float seconds = found.has("animation_length") ? found.get("animation_length").getAsFloat() : 0.0f;
        triggered.add(animation);
        playingUntilTick = player.tickCount + Math.max(1, Math.round(seconds * 20));
        return true;
    }

    private static JsonObject find(Identifier animation) {
        String path = "assets/" + animation.getNamespace() + "/player_animations/" + animation.getPath() + ".json";
        InputStream in = PlayerAnimationController.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject animations = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("animations");
            return animations == null ? null : animations.getAsJsonObject(animation.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<Identifier> triggered() {
        return triggered;
    }

    @Override
    public boolean isActive() {
        return player.tickCount < playingUntilTick;
    }

    @Override
    public String toString() {
        return "first person " + firstPersonMode + ", triggered " + triggered + (isActive() ? ", playing" : "");
    }

    @FunctionalInterface
    public interface AnimationStateHandler {
        PlayState handle(PlayerAnimationController controller, Object state, Object animationSetter);
    }
}
