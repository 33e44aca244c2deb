// Stand-in for Minecraft 1.20.1: key codes and names.
package com.mojang.blaze3d.platform;

import java.util.*;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    public static Key m_84851_(String name) {
        for (int code = -1; code < 349; code++) if (Type.KEYSYM.m_84895_(code).name.equals(name)) return Type.KEYSYM.m_84895_(code);
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int code) { return keys.computeIfAbsent(code, c -> new Key(this, c)); }
    }

    public static final class Key {
        private static final List<Integer> CODES = List.of(-1, 32, 256, 257, 258, 262, 263, 264, 265);
        private static final List<String> NAMES = List.of("Not Bound", "Space", "Escape", "Enter", "Tab", "Right Arrow", "Left Arrow", "Down Arrow", "Up Arrow");
        public final Type type;
        public final int value;
        private final String name, display;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
            display = value >= 48 && value <= 57 || value >= 65 && value <= 90 ? String.valueOf((char) value)
                    : value >= 290 && value <= 301 ? "F" + (value - 289)
                    : value >= 340 && value <= 347 ? (value < 344 ? "Left " : "Right ") + List.of("Shift", "Control", "Alt", "Win").get(value % 4)
                    : CODES.contains(value) ? NAMES.get(CODES.indexOf(value)) : String.valueOf(value);
            // All types get key.keyboard. names here, and unlisted codes keep their number (259
            // gives key.keyboard.259), unlike Minecraft, which uses key.mouse. names and words for
            // most keys.
            name = "key.keyboard." + (value == -1 ? "unknown" : display.replace(" Arrow", "").toLowerCase().replace(' ', '.'));
        }

        public int m_84873_() { return value; }
        public String m_84874_() { return name; }
        public Component m_84875_() { return Component.m_237113_(display); }
    }
}
