/*
 * Serializes a container id together with merchant offers keyed by level under the
 * tradeview:preview id. write emits the id, then the number of entries, then each level followed
 * by its offers. read consumes the same sequence and throws IllegalArgumentException on malformed
 * input.
 */
package de.rensaza;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.trading.MerchantOffers;

public record PreviewPayload(int containerId, Map<Integer, MerchantOffers> levels) implements TradeViewPacket {
    public static final ResourceLocation ID = new ResourceLocation("tradeview", "preview");

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public static PreviewPayload read(FriendlyByteBuf buf) {
        int id = buf.m_130242_();
        int count = buf.m_130242_();
        // The count is capped at four because only the four levels 2 to 5 are accepted, so a bad
        // count fails before any offers are read.
        if (count < 0 || count > 4) throw new IllegalArgumentException("Invalid preview size");
        // TreeMap keeps levels ascending: entries received as 4 then 2 iterate as 2 then 4.
        Map<Integer, MerchantOffers> levels = new TreeMap<>();
        for (int i = 0; i < count; i++) {
            int level = buf.m_130242_();
            // A level outside 2 to 5, or a level seen earlier in the same packet, throws instead
            // of overwriting the earlier entry.
            if (level < 2 || level > 5 || levels.containsKey(level)) throw new IllegalArgumentException("Invalid level");
            levels.put(level, MerchantOffers.m_45395_(buf));
        }
        return new PreviewPayload(id, levels);
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.m_130130_(containerId);
        buf.m_130130_(levels.size());
        levels.forEach((level, offers) -> {
            buf.m_130130_(level);
            offers.m_45393_(buf);
        });
    }
}
