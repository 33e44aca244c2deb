// Stand-in for Minecraft 1.20.1: en_us translations.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Language {
    private static final Map<String, String> MAP = new HashMap<>();

    static {
        // A few built-in English strings are used here in place of Minecraft's full language file,
        // and any JSON file found below overrides them.
        for (int i = 0; i < 10; i++) MAP.put("enchantment.level." + (i + 1), "I II III IV V VI VII VIII IX X".split(" ")[i]);
        for (String e : "mending sharpness efficiency unbreaking protection fortune silk_touch looting".split(" "))
            MAP.put("enchantment.minecraft." + e, e.substring(0, 1).toUpperCase() + e.substring(1).replace("_t", " T"));
        for (int i = 0; i < 5; i++) MAP.put("merchant.level." + (i + 1), "Novice Apprentice Journeyman Expert Master".split(" ")[i]);
        for (String e : ("options.on=ON;options.off=OFF;gui.done=Done;entity.minecraft.villager=Villager;"
                + "entity.minecraft.villager.librarian=Librarian;entity.minecraft.villager.farmer=Farmer").split(";")) MAP.put(e.split("=")[0], e.split("=")[1]);
        for (String ns : new String[]{"minecraft", "tradeview"}) {
            InputStream in = Language.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            if (in != null) MAP.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        }
    }

    public static String get(String key) { return MAP.getOrDefault(key, key); }
}
