// Stand-in for Minecraft's Player: profile, food, main arm and the attack on an entity, written for
// this project's host.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final float ATTACK_DAMAGE = 4.0f;
    private final GameProfile gameProfile;
    private final FoodData foodData = new FoodData();

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level, 20.0f);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.id();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.name());
    }

    /** A melee hit on the target with the bare hand. */
    public void attack(Entity target) {
        if (level() instanceof ServerLevel serverLevel) {
            target.hurtServer(serverLevel, damageSources().playerAttack(this), ATTACK_DAMAGE);
        }
    }

    @Override
    protected void die(net.minecraft.world.damagesource.DamageSource source) {
        // A dead player stays in the world (on the death screen) until respawned.
        level().broadcastEntityEvent(this, (byte) 3);
    }
}
