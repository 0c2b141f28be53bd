// Stand-in for Minecraft's Skeleton: shoots an arrow at its target every 40 ticks, written for
// this project's host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Skeleton extends Mob implements RangedAttackMob {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level, 20.0f, 2.0f);
    }

    @Override
    protected void attackTarget(LivingEntity target) {
        if (attackCooldown <= 0) {
            attackCooldown = 40;
            performRangedAttack(target, 1.0f);
        }
    }

    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        Arrow arrow = new Arrow(EntityType.ARROW, level());
        arrow.setOwner(this);
        arrow.setPos(getX(), getEyeY() - 0.1, getZ());
        Vec3 aim = new Vec3(target.getX(), target.getY() + target.getBbHeight() / 3.0, target.getZ()).subtract(arrow.position());
        // No spread and no upward arc are applied, unlike Minecraft's skeleton, which aims higher
        // with distance and scatters by difficulty.
        arrow.shoot(aim.x, aim.y, aim.z, 1.6f, 0.0f);
        level().addFreshEntity(arrow);
    }
}
