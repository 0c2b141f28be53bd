// Stand-in for Minecraft's Mob: a target, a navigation and an AI step that chases and attacks the
// target (melee when in reach, or ranged for RangedAttackMob). Written for this project's host.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    protected int attackCooldown;
    private final float attackDamage;

    protected Mob(EntityType<? extends Mob> type, Level level, float maxHealth, float attackDamage) {
        super(type, level, maxHealth);
        this.attackDamage = attackDamage;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    /** Ready to attack on its next AI step, as after its cooldown has run out. */
    public void resetAttackCooldown() {
        attackCooldown = 0;
    }

    @Override
    protected void serverAiStep() {
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        if (target != null && !target.isAlive()) {
            target = null;
        }
        if (target == null) {
            navigation.stop();
            return;
        }
        lookAt(target.getEyePosition());
        attackTarget(target);
        navigation.tick();
    }

    /** Melee: walk up to the target and hit it when in reach, once every 20 ticks. */
    protected void attackTarget(LivingEntity target) {
        double reach = getBbWidth() * 2.0 + target.getBbWidth();
        if (distanceTo(target) <= reach) {
            navigation.stop();
            if (attackCooldown <= 0) {
                attackCooldown = 20;
                doHurtTarget((ServerLevel) level(), target);
            }
        } else {
            navigation.moveTo(target, 0.23, reach * 0.8);
        }
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target.hurtServer(level, damageSources().mobAttack(this), attackDamage);
    }
}
