// Stand-in for Minecraft's MutableComponent, written for this project's host.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * Keeps the resolved text as a literal; Minecraft's copy keeps the translation key and
     * arguments.
     */
    MutableComponent(Component original) {
        this(original.contents(), null, new Object[0]);
        this.style = original.getStyle();
        this.siblings.addAll(original.getSiblings());
    }

    /**
     * Replaces the style outright; Minecraft merges the given style over the current one.
     */
    public MutableComponent withStyle(Style value) {
        this.style = value;
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        this.style = change.apply(style);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public String contents() {
        if (literal != null) {
            return literal;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(pattern, resolved);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
