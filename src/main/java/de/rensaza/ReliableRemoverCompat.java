/*
 * Optionally calls an external static isTradeBlocked(ItemStack) method through a method handle
 * that is looked up once, when the class loads, so the other class is not needed at compile time.
 * blocked tests one stack, isBlocked tests an offer's stacks, and filter removes blocked offers
 * from a level map. If the lookup found nothing, or any call has thrown, every check returns false
 * and filter returns its input.
 */
package de.rensaza;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.slf4j.LoggerFactory;

public final class ReliableRemoverCompat {

    /**
     * Null when the class or method is absent; the false argument loads the class without
     * initializing it.
     */
    private static final MethodHandle TRADE_BLOCKED = find();
    /**
     * Set on the first failed invocation and never reset, which turns every later check off;
     * volatile so that other threads see the change.
     */
    private static volatile boolean failed;

    private ReliableRemoverCompat() {
    }

    private static MethodHandle find() {
        try {
            Class<?> api = Class.forName("com.evandev.reliable_remover.api.ReliableRemoverAPI", false,
                    ReliableRemoverCompat.class.getClassLoader());
            return MethodHandles.publicLookup().findStatic(api, "isTradeBlocked",
                    MethodType.methodType(boolean.class, ItemStack.class));
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public static boolean isLoaded() {
        return TRADE_BLOCKED != null;
    }

    public static boolean isBlocked(MerchantOffer offer) {
        // Checks three stacks of the offer and stops at the first blocked one.
        return blocked(offer.m_45368_())
                || blocked(offer.m_45352_())
                || blocked(offer.m_45364_());
    }

    private static boolean blocked(ItemStack stack) {
        // The API is not called when the handle is missing, when an earlier call failed, or when
        // the stack's m_41619_() check is true.
        if (TRADE_BLOCKED == null || failed || stack.m_41619_()) return false;
        try {
            // invokeExact needs the boolean cast so the call site matches the looked-up type
            // (ItemStack to boolean) exactly; otherwise it throws WrongMethodTypeException.
            return (boolean) TRADE_BLOCKED.invokeExact(stack);
        } catch (Throwable e) {
            failed = true;
            LoggerFactory.getLogger("TradeView")
                    .warn("Reliable Remover trade check failed; preview filtering disabled", e);
            return false;
        }
    }

    public static Map<Integer, MerchantOffers> filter(Map<Integer, MerchantOffers> levels) {
        // Returns the same map instance when filtering is off or the map is empty, so callers do
        // not always get a copy.
        if (TRADE_BLOCKED == null || failed || levels.isEmpty()) return levels;
        Map<Integer, MerchantOffers> visible = new TreeMap<>();
        levels.forEach((level, offers) -> {
            MerchantOffers kept = new MerchantOffers();
            for (MerchantOffer offer : offers) {
                if (!isBlocked(offer)) kept.add(offer);
            }
            // A level whose offers are all blocked is dropped entirely rather than kept with an
            // empty list.
            if (!kept.isEmpty()) visible.put(level, kept);
        });
        // Map.copyOf makes the result immutable but does not keep the TreeMap order, so levels 2
        // and 3 may iterate in either order.
        return Map.copyOf(visible);
    }
}
