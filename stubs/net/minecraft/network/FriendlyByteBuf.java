// Stand-in for Minecraft 1.20.1: packet buffer (own binary form).
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;

public class FriendlyByteBuf extends java.io.ByteArrayOutputStream {
    private int r;

    public FriendlyByteBuf writeByte(int v) { write(v); return this; }
    public byte readByte() {
        if (r >= count) throw new IndexOutOfBoundsException("End of buffer");
        return buf[r++];
    }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeInt(int v) { return writeByte(v >> 24).writeByte(v >> 16).writeByte(v >> 8).writeByte(v); }
    public int readInt() { return readByte() << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8 | readByte() & 255; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    /**
     * Writes a fixed four-byte int here, not Minecraft's variable-length VarInt.
     */
    public FriendlyByteBuf m_130130_(int v) { return writeInt(v); }
    public int m_130242_() { return readInt(); }
    public FriendlyByteBuf m_130070_(String s) { writeInt(s.getBytes(UTF_8).length).writeBytes(s.getBytes(UTF_8)); return this; }
    public String m_130277_() {
        int n = readInt();
        if (n < 0 || n > count - r) throw new IndexOutOfBoundsException("Bad string length " + n);
        return new String(buf, (r += n) - n, n, UTF_8);
    }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
    /**
     * Encodes an item by id, count and an enchantment list, not by Minecraft's registry number and
     * NBT.
     */
    public FriendlyByteBuf m_130055_(ItemStack s) {
        if (s.m_41619_()) return writeByte(0);
        writeByte(1).m_130085_(s.m_41720_().id).writeByte(s.m_41613_()).writeInt(s.enchantments.size());
        s.enchantments.forEach((e, l) -> m_130085_(e.id()).writeInt(l));
        return this;
    }
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack s = new ItemStack(Items.byId(m_130281_()), readByte());
        for (int n = readInt(); n > 0; n--) s.enchantments.put(Enchantments.REGISTRY.get(m_130281_()), readInt());
        return s;
    }
}
