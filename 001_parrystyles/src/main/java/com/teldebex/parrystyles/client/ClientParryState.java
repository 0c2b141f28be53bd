/*
 * Holds one mutable static int shared client-wide; the class cannot be instantiated from outside.
 */
package com.teldebex.parrystyles.client;

public final class ClientParryState {
    public static int cancelNextHurtAnimations = 0;

    private ClientParryState() {
    }
}
