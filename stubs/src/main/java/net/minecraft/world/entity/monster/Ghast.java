// Stand-in for Minecraft's Ghast: shoots a large fireball at its target every 60 ticks, written
// for this project's host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Ghast extends Mob implements RangedAttackMob {
    public Ghast(EntityType<? extends Ghast> type, Level level) {
        super(type, level, 10.0f, 0.0f);
    }

    @Override
    protected void attackTarget(LivingEntity target) {
        // The ghast fires at any range and without a sight check, unlike Minecraft's ghast, which
        // shoots only within 64 blocks and in line of sight.
        if (attackCooldown <= 0) {
            attackCooldown = 60;
            performRangedAttack(target, 1.0f);
        }
    }

    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        LargeFireball fireball = new LargeFireball(EntityType.FIREBALL, level());
        fireball.setOwner(this);
        Vec3 look = target.getEyePosition().subtract(getEyePosition()).normalize();
        fireball.setPos(getX() + look.x * 2.5, getEyeY() - 0.5, getZ() + look.z * 2.5);
        Vec3 aim = new Vec3(target.getX(), target.getY() + target.getBbHeight() / 2.0, target.getZ()).subtract(fireball.position());
        fireball.shoot(aim.x, aim.y, aim.z, 1.0f, 0.0f);
        level().addFreshEntity(fireball);
    }
}
