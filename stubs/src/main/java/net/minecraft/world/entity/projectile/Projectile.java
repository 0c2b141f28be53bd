// Stand-in for Minecraft's Projectile: an owner, shooting, straight-line flight that hits the first
// entity on its path (never its owner before it has left the owner) or the ground, onHit dispatch,
// and deflection. Written for this project's host.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public abstract class Projectile extends Entity {
    private static final int LIFETIME = 200;
    private Entity owner;
    private UUID ownerUUID;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        if (owner == null && ownerUUID != null) {
            owner = level().getEntity(ownerUUID);
        }
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
        this.leftOwner = false;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // The inaccuracy argument is ignored, unlike Minecraft, which adds a random spread in
        // proportion to it.
        Vec3 motion = new Vec3(x, y, z).normalize().scale(velocity);
        setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            return;
        }
        if (tickCount > LIFETIME) {
            discard();
            return;
        }
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        Entity owner = getOwner();
        if (owner != null && !leftOwner && !owner.getBoundingBox().inflate(1.0).contains(from)) {
            leftOwner = true;
        }
        Entity hit = null;
        double nearest = Double.MAX_VALUE;
        // Only living entities are tested, while Minecraft projectiles can also hit other hittable
        // entities.
        for (Entity candidate : level().getEntitiesOfClass(LivingEntity.class, null)) {
            if (candidate == owner && !leftOwner || !candidate.isAlive()) {
                continue;
            }
            if (candidate.getBoundingBox().inflate(0.3).clip(from, to)) {
                double distance = candidate.position().distanceToSqr(from);
                if (distance < nearest) {
                    nearest = distance;
                    hit = candidate;
                }
            }
        }
        if (hit != null) {
            onHit(new EntityHitResult(hit));
        } else if (to.y < 0 && !isNoGravity()) {
            setPos(to.x, 0, to.z);
            onHit(new BlockHitResult(new Vec3(to.x, 0, to.z)));
        }
        if (!isRemoved()) {
            // The projectile keeps a constant velocity with no gravity or drag, unlike Minecraft,
            // where arrows fall and every projectile slows each tick.
            setPos(position().add(getDeltaMovement()));
        }
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
        setDeltaMovement(Vec3.ZERO);
    }

    /** Sends the projectile off in a new direction; the deflecting entity becomes its owner. */
    public boolean deflect(ProjectileDeflection deflection, Entity entity, EntityReference<Entity> newOwner, boolean byAttack) {
        deflection.deflect(this, entity, getRandom());
        if (!level().isClientSide() && newOwner != null) {
            setOwner(newOwner.get());
        }
        return true;
    }

    /** A hit on a projectile (a punch) deflects it along the attacker's look, as the game does for fireballs. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        Entity attacker = source.getEntity();
        if (attacker == null) {
            return false;
        }
        return deflect(ProjectileDeflection.AIM_DEFLECT, attacker, EntityReference.of(attacker), true);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        if (ownerUUID != null) {
            output.putString("Owner", ownerUUID.toString());
        }
        output.putBoolean("LeftOwner", leftOwner);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        input.getString("Owner").ifPresent(text -> ownerUUID = UUID.fromString(text));
        owner = null;
        leftOwner = input.getBooleanOr("LeftOwner", false);
    }
}
