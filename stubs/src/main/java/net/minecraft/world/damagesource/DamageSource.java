// Stand-in for Minecraft's DamageSource: the kind of damage, the entity responsible and the entity
// that dealt it directly, written for this project's host.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity causingEntity, Entity directEntity) {
    public Entity getEntity() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }
}
