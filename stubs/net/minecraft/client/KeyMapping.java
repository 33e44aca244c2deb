// Stand-in for Minecraft 1.20.1: a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        key = type.m_84895_(keyCode);
    }

    public boolean m_90832_(int keysym, int scancode) {
        // A SCANCODE key matches on scancode alone here, whereas Minecraft tests the scancode only
        // when keysym is -1 and otherwise needs a KEYSYM key.
        return key.type == InputConstants.Type.SCANCODE ? key.value == scancode : keysym != -1 && key.value == keysym;
    }

    public Component m_90863_() { return key.m_84875_(); }
    public String getName() { return name; }
    public InputConstants.Key getKey() { return key; }
}
