// Stand-in for Minecraft's EntityType: id, size and factory of each kind of entity the host knows,
// written for this project's host.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Warden;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.WindCharge;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final Registry<EntityType<?>> REGISTRY = new Registry<>("entity_type");

    public static final EntityType<Player> PLAYER = register("player", null, 0.6f, 1.8f);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, 0.6f, 1.99f);
    public static final EntityType<Ghast> GHAST = register("ghast", Ghast::new, 4.0f, 4.0f);
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new, 0.9f, 2.9f);
    public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5f, 0.5f);
    public static final EntityType<Snowball> SNOWBALL = register("snowball", Snowball::new, 0.25f, 0.25f);
    public static final EntityType<LargeFireball> FIREBALL = register("fireball", LargeFireball::new, 1.0f, 1.0f);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball", SmallFireball::new, 0.3125f, 0.3125f);
    public static final EntityType<WindCharge> WIND_CHARGE = register("wind_charge", WindCharge::new, 0.3125f, 0.3125f);
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = register("text_display", Display.TextDisplay::new, 0.0f, 0.0f);

    private final Identifier id;
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(Identifier id, EntityFactory<T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(REGISTRY, id, new EntityType<>(id, factory, width, height));
    }

    /**
     * There is no feature-flag check here: the game's create returns null when the type is not
     * enabled in the level's features, while this stub returns null only for a type with no
     * factory, such as PLAYER.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public Identifier id() {
        return id;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @Override
    public String toString() {
        return id.getPath();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
