// Stand-in for Minecraft's SubmitNodeCollector: records the models submitted in a frame, written
// for this project's host.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    private final List<String> submitted = new ArrayList<>();

    public void submitModel(String description) {
        submitted.add(description);
    }

    public List<String> submitted() {
        return submitted;
    }
}
