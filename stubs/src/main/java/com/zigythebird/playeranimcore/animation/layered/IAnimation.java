// Stand-in for the player animation library's IAnimation (an animation layer), written for this
// project's host.
package com.zigythebird.playeranimcore.animation.layered;

public interface IAnimation {
    boolean isActive();
}
