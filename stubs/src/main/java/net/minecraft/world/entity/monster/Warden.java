// Stand-in for Minecraft's Warden, the host's boss-sized melee mob (500 health, 10 melee damage),
// written for this project's host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Warden extends Mob {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level, 500.0f, 10.0f);
    }
}
