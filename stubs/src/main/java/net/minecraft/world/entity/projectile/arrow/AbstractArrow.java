// Stand-in for Minecraft's AbstractArrow: damage is ceil(speed x baseDamage); an arrow that hurts
// its target is removed, one that fails is deflected back (REVERSE) and slowed; one that hits the
// ground stops. Written for this project's host.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        float damage = (float) Math.ceil(getDeltaMovement().length() * baseDamage);
        if (target.hurtServer((ServerLevel) level(), damageSources().arrow(this, getOwner()), damage)) {
            discard();
        } else {
            deflect(ProjectileDeflection.REVERSE, target, getOwner() == null ? null : EntityReference.of(getOwner()), false);
            setDeltaMovement(getDeltaMovement().scale(0.2));
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putDouble("damage", baseDamage);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        baseDamage = input.getDoubleOr("damage", 2.0);
    }
}
