// Stand-in for the player animation library's FirstPersonConfiguration (which arms and items show
// in first person), written for this project's host.
package com.zigythebird.playeranimcore.api.firstPerson;

public record FirstPersonConfiguration(boolean showRightArm, boolean showLeftArm, boolean showRightItem,
                                       boolean showLeftItem) {
}
