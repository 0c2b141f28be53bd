package com.teldebex.parrystyles.parry.helper;

import net.minecraft.class_1676;
import net.minecraft.class_3218;

/**
 * Helper class for projectile manipulation.
 */
public final class ProjectileHelper {
    private ProjectileHelper() {}

    /**
     * Destroys a projectile from the world.
     */
    public static void destroyProjectile(class_1676 projectile) {
        if (projectile == null) return;
        projectile.method_31472(); // discard()
        // Registry entries are dropped along with the entity.
        ParriedProjectileRegistry.remove(projectile);
    }

    /**
     * Destroys a projectile and spawns a new reflected one along the player's look direction.
     * 
     * @param player The player doing the reflecting
     * @param original The original projectile to destroy
     * @param speedMultiplier Multiplier for the new projectile's speed
     * @param damageMultiplier Multiplier for the new projectile's damage
     * @return true if successful, false otherwise
     */
    public static boolean spawnReflectedProjectile(net.minecraft.class_3222 player, class_1676 original, float speedMultiplier, float damageMultiplier) {
        if (player == null || original == null) return false;
        
        if (!(player.method_51469() instanceof class_3218 serverLevel)) return false;

        // Keep the original speed for the new projectile
        double speed = original.method_18798().method_1033();
        // Speed is the velocity length. Below 0.1 it becomes 2.0, so a near-stopped projectile
        // still flies off.
        if (speed < 0.1) speed = 2.0; // Fallback if velocity was near zero

        // Save projectile NBT for re-creation
        var output = net.minecraft.class_11362.method_71459(net.minecraft.class_8942.field_60348, serverLevel.method_30349());
        // The data has to be saved before the discard below.
        original.method_5647(output);
        var compound = output.method_71475();

        // Destroy the original
        original.method_31472();
        ParriedProjectileRegistry.remove(original);

        // Create the new reflected projectile
        net.minecraft.class_1299<?> type = original.method_5864();
        class_1676 newProjectile = null;
        try {
            // Create using the standard EntityType factory
            newProjectile = (class_1676) type.method_5883(serverLevel, net.minecraft.class_3730.field_16462);
        } catch (Exception e) {
            return false;
        }

        if (newProjectile == null) return false;

        // Apply saved data
        newProjectile.method_5651(net.minecraft.class_11352.method_71417(net.minecraft.class_8942.field_60348, serverLevel.method_30349(), compound));
        // The player becomes the owner after loading, so the saved data cannot overwrite it.
        newProjectile.method_7432(player); 

        // Set position 1.2 blocks in front of the player
        net.minecraft.class_243 forward = player.method_5720().method_1029();
        // Placed 1.2 blocks along the normalized look vector from the player's coordinates.
        newProjectile.method_5814(
            player.method_23317() + forward.field_1352 * 1.2,
            player.method_23320() + forward.field_1351 * 1.2,
            player.method_23321() + forward.field_1350 * 1.2
        );
        newProjectile.method_36456(player.method_36454());
        newProjectile.method_36457(player.method_36455());

        // Shoot with new speed
        newProjectile.method_7485(forward.field_1352, forward.field_1351, forward.field_1350, (float)(speed * speedMultiplier), 0.0F);

        serverLevel.method_8649(newProjectile);
        // Registered only after it is added to the level, with the caller's damage multiplier.
        ParriedProjectileRegistry.register(newProjectile, damageMultiplier);
        
        return true;
    }
}
