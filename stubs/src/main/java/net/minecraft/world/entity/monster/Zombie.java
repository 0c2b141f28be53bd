// Stand-in for Minecraft's Zombie (20 health, 3 melee damage), written for this project's host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level, 20.0f, 3.0f);
    }
}
