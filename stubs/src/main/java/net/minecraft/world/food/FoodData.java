// Stand-in for Minecraft's FoodData, written for this project's host.
package net.minecraft.world.food;

/**
 * There is no tick and no exhaustion, so values change only through the setters.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturation) {
        this.saturationLevel = saturation;
    }
}
