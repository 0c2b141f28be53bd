// Stand-in for Minecraft's DamageSources, written for this project's host.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource genericKill() {
        return new DamageSource("generic_kill", null, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob_attack", mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player_attack", player, player);
    }

    /**
     * When there is no owner, this stub makes the arrow or projectile itself the causing entity,
     * while the game's arrow and thrown sources leave the causing entity null.
     */
    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource("arrow", owner == null ? arrow : owner, arrow);
    }

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource("thrown", owner == null ? projectile : owner, projectile);
    }

    public DamageSource fireball(Entity fireball, Entity owner) {
        return new DamageSource("fireball", owner == null ? fireball : owner, fireball);
    }

    public DamageSource explosion(Entity source, Entity owner) {
        return new DamageSource("explosion", owner, source);
    }
}
