// Stand-in for Minecraft's chat Component: literal and translatable text. Translation keys resolve
// through the language files of the loaded mods (assets/<ns>/lang/en_us.json), as the game's
// language manager does.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    Style getStyle();

    List<Component> getSiblings();

    /** The text of this component alone, without its siblings. */
    String contents();

    default String getString() {
        StringBuilder out = new StringBuilder(contents());
        for (Component sibling : getSiblings()) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(this);
        return copy;
    }
}
