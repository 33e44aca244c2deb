// Stand-in for Minecraft 1.20.1: literal or translatable component.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    public final String text, key;
    public final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_130938_(UnaryOperator<Style> f) { style = f.apply(style); return this; }
    public MutableComponent m_130940_(net.minecraft.ChatFormatting f) { return m_130938_(s -> s.m_131140_(f)); }
    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }
    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, key, args).m_130938_(s -> style);
        c.siblings.addAll(siblings);
        return c;
    }
    public String getString() {
        String s = text;
        try {
            // String.format accepts any Java specifier here, while Minecraft's translations parse
            // just %s, %n$s and %%.
            if (s == null) s = String.format(Language.get(key), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
        } catch (IllegalFormatException e) {
            s = Language.get(key);
        }
        return s + String.join("", siblings.stream().map(Component::getString).toList());
    }
}
