// Stand-in for Minecraft's LivingEntity: health, hurt timers, hurting through hurtServer (with the
// hurt entity event sent to clients), death, and the tick -> aiStep -> serverAiStep / travel path.
// Written for this project's host.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public int hurtTime;
    public int hurtDuration;
    protected boolean jumping;
    private float health;
    private float maxHealth;
    private boolean blocking;
    private ItemStack useItem = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, maxHealth));
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0f;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Unlike Minecraft, there is no armour reduction and no invulnerability window after a
        // hit, so every call with positive damage on a living entity takes the full amount.
        if (isInvulnerable() || isDeadOrDying() || amount <= 0.0f) {
            return false;
        }
        setHealth(health - amount);
        hurtTime = 10;
        hurtDuration = 10;
        level.broadcastEntityEvent(this, (byte) 2);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
        level().broadcastEntityEvent(this, (byte) 3);
        // The entity is removed at once, unlike Minecraft, where a dying entity stays for its
        // death animation first.
        discard();
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 2) {
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) {
            hurtTime--;
        }
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide()) {
            serverAiStep();
        }
        // There is no gravity here, unlike Minecraft.
        travel(getDeltaMovement());
        // Ground friction: motion that nothing renews dies away.
        setDeltaMovement(getDeltaMovement().scale(0.5));
    }

    protected void serverAiStep() {
    }

    public void travel(Vec3 movementInput) {
        setPos(position().add(getDeltaMovement()));
    }
}
