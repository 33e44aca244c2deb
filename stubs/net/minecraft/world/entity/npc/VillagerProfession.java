// Stand-in for Minecraft 1.20.1: profession and trades ("level cost n result n" or "level book").
package net.minecraft.world.entity.npc;

/**
 * Trades sit on the profession here, not in the game's VillagerTrades.
 */
public enum VillagerProfession {
    NONE(""),
    FARMER("1 wheat 20 emerald 1;1 potato 26 emerald 1;1 emerald 1 bread 6;2 pumpkin 6 emerald 1;2 emerald 1 apple 4;2 emerald 1 cake 1"),
    LIBRARIAN("1 paper 24 emerald 1;1 book;1 emerald 9 bookshelf 1;2 book 4 emerald 1;2 book;2 emerald 1 lantern 1;3 ink_sac 5 emerald 1;"
            + "3 book;3 emerald 1 glass 4;4 writable_book 2 emerald 1;4 emerald 5 compass 1;4 emerald 4 clock 1;5 emerald 20 name_tag 1;"
            + "5 emerald 5 compass 1");

    public final String trades;

    VillagerProfession(String trades) { this.trades = trades; }
}
