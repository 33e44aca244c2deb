// Stand-in for Minecraft 1.20.1: records draw calls as lines.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    private void add(String format, Object... args) { drawn.add(String.format(format, args)); }

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { add("fill %d,%d,%d,%d %08x", x1, y1, x2, y2, color); }

    /**
     * The color is not recorded, only position and text, unlike the game, which draws the text in
     * that color.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        if (text == null) return 0;
        add("text %d,%d \"%s\"", x, y, text);
        return x + font.m_92895_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280488_(font, text.getString(), x, y, color); }

    public void m_280398_(ResourceLocation id, int x, int y, int z, float u, float v, int w, int h, int tw, int th) { add("blit %d,%d %s", x, y, id); }

    public void m_280027_(ResourceLocation id, int x, int y, int w, int h, int sw, int sh, int uw, int vh, int u, int v) { add("blit %d,%d %s", x, y, id); }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) add("item %d,%d %s", x, y, stack);
    }

    public void m_280203_(ItemStack stack, int x, int y) { m_280480_(stack, x, y); }
    /**
     * Draws nothing here, unlike the game, which draws the stack count and durability bar.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {}
    public void m_280153_(Font font, ItemStack stack, int x, int y) { add("tooltip %d,%d %s", x, y, stack); }
    public void m_280557_(Font font, Component text, int x, int y) { add("tooltip %d,%d \"%s\"", x, y, text.getString()); }

    public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int x, int y) {
        add("tooltip %d,%d \"%s\"", x, y, lines.stream().map(FormattedCharSequence::text).collect(Collectors.joining("\" \"")));
    }

    public String toString() { return String.join("\n", drawn); }
}
