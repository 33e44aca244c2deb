// Stand-in for Minecraft 1.20.1: text metrics, 6 px a character.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92895_(String text) { return text == null ? 0 : 6 * text.length(); }
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }
    public String m_92834_(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }

    /**
     * Counts characters, not glyph widths, so wrapped lines can break at other places than the
     * game's.
     */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        int max = Math.max(1, width / 6);
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                if (!line.isEmpty() && line.length() + word.length() >= max) {
                    lines.add(FormattedCharSequence.of(line));
                    line = word;
                } else line = line.isEmpty() ? word : line + " " + word;
                for (; line.length() > max; line = line.substring(max)) lines.add(FormattedCharSequence.of(line.substring(0, max)));
            }
            lines.add(FormattedCharSequence.of(line));
        }
        return lines;
    }
}
