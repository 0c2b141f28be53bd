// Stand-in for Minecraft's LivingEntityRenderState, written for this project's host.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public int entityId;
    public String entityName;
    public int hurtTime;
}
