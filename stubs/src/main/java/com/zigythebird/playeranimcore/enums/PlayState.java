// Stand-in for the player animation library's PlayState, written for this project's host.
package com.zigythebird.playeranimcore.enums;

public enum PlayState {
    CONTINUE, STOP
}
