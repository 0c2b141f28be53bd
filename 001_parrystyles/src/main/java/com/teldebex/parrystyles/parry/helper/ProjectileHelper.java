/*
 * Discards projectiles and replaces a parried one with a copy fired back along the player's view.
 * spawnReflectedProjectile snapshots the source's saved data, discards it and drops it from the
 * registry, then creates a fresh entity of the same type. It loads the snapshot into that entity,
 * overrides owner, position, rotation and motion, and adds it to the level. The new entity is then
 * registered with the given damage multiplier. A false result means nothing was spawned.
 */
package com.teldebex.parrystyles.parry.helper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

public final class ProjectileHelper {

    private ProjectileHelper() {
    }

    public static void destroyProjectile(Projectile projectile) {
        if (projectile == null) {
            return;
        }
        projectile.discard();
        ParriedProjectileRegistry.remove(projectile);
    }

    public static boolean spawnReflectedProjectile(ServerPlayer player, Projectile source,
                                                   float speedMultiplier, float damageMultiplier) {
        if (player == null || source == null) {
            return false;
        }
        if (!(player.level() instanceof ServerLevel level)) {
            return false;
        }

        // Speed comes from the source's current motion. Below 0.1 per tick it falls back to 2.0,
        // so a near-still projectile with speedMultiplier 2 is shot at 4.0.
        double speed = source.getDeltaMovement().length();
        if (speed < 0.1D) {
            speed = 2.0D;
        }

        // Save the original's data so the new copy keeps its state.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        source.saveWithoutId(output);
        CompoundTag tag = output.buildResult();

        source.discard();
        ParriedProjectileRegistry.remove(source);

        // create may throw, or yield an entity that does not cast to Projectile; the catch turns
        // either case into a false result.
        EntityType<?> type = source.getType();
        Projectile reflected = null;
        try {
            reflected = (Projectile) type.create(level, EntitySpawnReason.COMMAND);
        } catch (Exception ignored) {
            return false;
        }

        if (reflected == null) {
            return false;
        }

        // Loading restores the saved state first, so the owner, position, rotation and motion set
        // below overwrite the copied values.
        reflected.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tag));
        reflected.setOwner(player);

        // The copy appears 1.2 blocks ahead along the look vector from eye height; looking
        // straight along +X places it at x + 1.2.
        Vec3 direction = player.getLookAngle().normalize();
        reflected.setPos(player.getX() + direction.x * 1.2D, player.getEyeY() + direction.y * 1.2D, player.getZ() + direction.z * 1.2D);
        reflected.setYRot(player.getYRot());
        reflected.setXRot(player.getXRot());
        // An inaccuracy of 0 means the shot gets no random spread.
        reflected.shoot(direction.x, direction.y, direction.z, (float) (speed * speedMultiplier), 0.0F);
        level.addFreshEntity(reflected);
        // Registration uses the new entity, whose UUID is what later lookups will see.
        ParriedProjectileRegistry.register(reflected, damageMultiplier);
        return true;
    }
}
