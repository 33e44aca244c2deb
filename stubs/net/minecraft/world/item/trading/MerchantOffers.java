// Stand-in for Minecraft 1.20.1: list of trades.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class MerchantOffers extends java.util.ArrayList<MerchantOffer> {
    public MerchantOffers() {}
    public MerchantOffers(CompoundTag tag) { ((Iterable<?>) tag.map.get("Recipes")).forEach(t -> add(new MerchantOffer((CompoundTag) t))); }
    public CompoundTag m_45388_() { return CompoundTag.of("Recipes", stream().map(MerchantOffer::m_45384_).toList()); }
    public void m_45393_(FriendlyByteBuf buf) {
        buf.m_130130_(size());
        // Writes fields in its own order, matching the reader below but not the game's packet,
        // which sends the result second.
        for (MerchantOffer o : this) buf.m_130055_(o.m_45352_()).m_130055_(o.m_45364_()).m_130055_(o.m_45368_()).writeInt(o.m_45371_()).writeInt(o.m_45373_())
                .writeInt(o.m_45379_()).writeFloat(o.mul).writeInt(o.f_45317_).writeInt(o.f_45316_).writeBoolean(o.m_45380_());
    }
    public static MerchantOffers m_45395_(FriendlyByteBuf b) {
        MerchantOffers offers = new MerchantOffers();
        for (int n = b.m_130242_(); n > 0; n--) {
            MerchantOffer o = new MerchantOffer(b.m_130267_(), b.m_130267_(), b.m_130267_(), b.readInt(), b.readInt(), b.readInt(), b.readFloat(), b.readInt());
            o.f_45316_ = b.readInt();
            if (b.readBoolean()) o.setToOutOfStock();
            offers.add(o);
        }
        return offers;
    }
}
