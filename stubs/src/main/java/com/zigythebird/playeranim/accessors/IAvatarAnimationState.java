// Stand-in for the player animation library's IAvatarAnimationState: a render state that knows
// whether this pass draws the player's own body in first person, written for this project's host.
package com.zigythebird.playeranim.accessors;

public interface IAvatarAnimationState {
    boolean playerAnimLib$isFirstPersonPass();

    void playerAnimLib$setFirstPersonPass(boolean firstPersonPass);
}
