/*
 * Colour choices for the parry flash, read by ParryFlashOverlay.
 */
package com.teldebex.parrystyles.client.overlay;

public enum FlashType {
    WHITE,
    RED
}
