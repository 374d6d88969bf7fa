// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    /** The style only changes how the text is drawn; nothing reads it here. */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key != null ? key : text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public MutableComponent m_6881_() {
        // The copy leaves out the siblings; the host's copy keeps them.
        return new MutableComponent(key, text, args);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.key, key) && java.util.Objects.equals(c.text, text)
                && Arrays.equals(c.args, args) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return key != null ? "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" + siblingsText()
                : "literal{" + text + "}" + siblingsText();
    }

    private String siblingsText() {
        return siblings.isEmpty() ? "" : siblings.toString();
    }
}
