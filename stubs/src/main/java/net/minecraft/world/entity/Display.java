// Stand-in for Minecraft's Display entities; TextDisplay shows a text component in the world.
// Written for this project's host.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

/**
 * Display and TextDisplay keep their settings in plain fields that no save method writes or reads,
 * while the game's Display holds them in synced entity data and saves them with the entity.
 */
public abstract class Display extends Entity {
    private BillboardConstraints billboardConstraints = BillboardConstraints.FIXED;
    private float shadowRadius;
    private float shadowStrength = 1.0f;
    private int posRotInterpolationDuration;

    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void setBillboardConstraints(BillboardConstraints constraints) {
        this.billboardConstraints = constraints;
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
    }

    public void setShadowStrength(float strength) {
        this.shadowStrength = strength;
    }

    public void setPosRotInterpolationDuration(int ticks) {
        this.posRotInterpolationDuration = ticks;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public enum BillboardConstraints {
        FIXED, VERTICAL, HORIZONTAL, CENTER
    }

    public static class TextDisplay extends Display {
        private Component text = Component.literal("");
        private byte textOpacity = -1;
        private int lineWidth = 200;
        private byte flags;

        public TextDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        public Component getText() {
            return text;
        }

        public void setText(Component text) {
            this.text = text;
        }

        public void setTextOpacity(byte opacity) {
            this.textOpacity = opacity;
        }

        public void setLineWidth(int width) {
            this.lineWidth = width;
        }

        public void setFlags(byte flags) {
            this.flags = flags;
        }
    }
}
