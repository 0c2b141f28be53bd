// Stand-in for Minecraft's LivingEntityRenderState, written for this project's host. It carries the
// player animation library's first-person-pass flag (IAvatarAnimationState, which the library's
// mixin adds to render states).
package net.minecraft.client.renderer.entity.state;

import com.zigythebird.playeranim.accessors.IAvatarAnimationState;

public class LivingEntityRenderState implements IAvatarAnimationState {
    public int entityId;
    public String entityName;
    public int hurtTime;
    private boolean firstPersonPass;

    @Override
    public boolean playerAnimLib$isFirstPersonPass() {
        return firstPersonPass;
    }

    @Override
    public void playerAnimLib$setFirstPersonPass(boolean firstPersonPass) {
        this.firstPersonPass = firstPersonPass;
    }
}
