// Stand-in for Minecraft's Gui: keeps the chat lines the client shows, written for this project's host.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class Gui {
    private final List<Component> chat = new ArrayList<>();

    public void addMessage(Component message) {
        chat.add(message);
    }

    public List<Component> chat() {
        return chat;
    }
}
