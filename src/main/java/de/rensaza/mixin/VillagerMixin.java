/*
 * Reserves future trades for a Villager. tradeview$preview generates the offers for each missing
 * level above the current one up to 5 and keeps them in tradeview$future, and the updateTrades
 * hook hands the stored offers for the reached level to the villager instead of running the
 * original. Reservations are cleared when setOffers replaces the offers or when m_35571_ or
 * m_35560_ of the villager data changes. They are also written to and read from the save data, and
 * these changes bump tradeview$version. While tradeview$generating is set the hooks return early,
 * so the temporary swaps made during preview leave the reservations alone.
 */
package de.rensaza.mixin;

import de.rensaza.PreviewVillager;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public abstract class VillagerMixin extends AbstractVillager implements PreviewVillager {
	/**
	 * Keys are villager levels above the current one. An entry is removed when it is handed out,
	 * or together with all others on invalidation.
	 */
	@Unique private final Map<Integer, MerchantOffers> tradeview$future = new TreeMap<>();
	/**
	 * Returned by tradeview$revision and only ever incremented, so comparing two reads shows
	 * whether offers or reservations changed in between.
	 */
	@Unique private int tradeview$version;
	/**
	 * Guards both preview methods against re-entry and makes the updateTrades, setOffers and
	 * setVillagerData hooks return early.
	 */
	@Unique private boolean tradeview$generating;

	@Shadow public abstract VillagerData m_7141_();
	@Shadow public abstract void m_34375_(VillagerData data);
	@Shadow protected abstract void m_7604_();
	@Shadow private void m_35540_(Player player) { throw new AssertionError(); }

	protected VillagerMixin(EntityType<? extends AbstractVillager> type, Level level) {
		super(type, level);
	}

	@Unique
	private static MerchantOffers tradeview$copy(MerchantOffers source) {
		// Builds a new MerchantOffers from the tag that m_45388_ writes for source, rather than
		// handing out source itself.
		return new MerchantOffers(source.m_45388_());
	}

	@Override
	public int tradeview$revision() {
		return tradeview$version;
	}

	@Override
	public Map<Integer, MerchantOffers> tradeview$preview() {
		// An empty map is returned outside a ServerLevel, at a level value of 5 or more, and when
		// a call comes in while generation is already running.
		if (!(m_9236_() instanceof ServerLevel)) return Map.of();
		var data = m_7141_();
		if (data.m_35576_() >= 5 || tradeview$generating) return Map.of();

		var previousOffers = m_6616_();
		var previousPlayer = m_7962_();
		var access = (AbstractVillagerAccessor) this;
		tradeview$generating = true;
		try {
			// The trading player is cleared through the accessor for the whole loop and restored
			// afterwards.
			access.tradeview$setTradingPlayerDirect(null);
			// For example, at level 2 with level 3 already stored, only levels 4 and 5 are
			// generated, and stored levels keep their first result.
			for (int villagerLevel = data.m_35576_() + 1; villagerLevel <= 5; villagerLevel++) {
				if (tradeview$future.containsKey(villagerLevel)) continue;
				m_34375_(data.m_35561_(villagerLevel));
				// A fresh empty f_35261_ is set before m_7604_, so each level's entry holds only
				// what that call put there.
				f_35261_ = new MerchantOffers();
				m_7604_();
				tradeview$future.put(villagerLevel, f_35261_);
			}
		} finally {
			// Restoring in finally puts back the real data, offers and player even if generation
			// throws, and levels stored before the failure stay in tradeview$future.
			m_34375_(data);
			f_35261_ = previousOffers;
			access.tradeview$setTradingPlayerDirect(previousPlayer);
			tradeview$generating = false;
		}
		// The map is an unmodifiable, ascending copy, but its values are the stored MerchantOffers.
		return Collections.unmodifiableMap(new TreeMap<>(tradeview$future));
	}

	@Override
	public Map<Integer, MerchantOffers> tradeview$preview(Player player) {
		var future = tradeview$preview();
		if (future.isEmpty()) return future;

		var data = m_7141_();
		var previousOffers = f_35261_;
		var previousPlayer = m_7962_();
		var access = (AbstractVillagerAccessor) this;
		var result = new TreeMap<Integer, MerchantOffers>();
		tradeview$generating = true;
		try {
			access.tradeview$setTradingPlayerDirect(null);
			for (var entry : future.entrySet()) {
				m_34375_(data.m_35561_(entry.getKey()));
				// Each stored list is copied before m_35540_(player) runs, so the player-specific
				// changes go into the result and not into tradeview$future.
				f_35261_ = tradeview$copy(entry.getValue());
				m_35540_(player);
				result.put(entry.getKey(), f_35261_);
			}
		} finally {
			m_34375_(data);
			f_35261_ = previousOffers;
			access.tradeview$setTradingPlayerDirect(previousPlayer);
			tradeview$generating = false;
		}
		return Map.copyOf(result);
	}

	@Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true)
	private void tradeview$unlockReserved(CallbackInfo ci) {
		if (tradeview$generating) return;
		// remove means each reserved level is handed out at most once. With no entry for the
		// level, the original updateTrades runs.
		var reserved = tradeview$future.remove(m_7141_().m_35576_());
		if (reserved == null) return;

		// A copy is appended to the existing offers and the original body is then cancelled, so
		// the reserved trades take its place.
		m_6616_().addAll(tradeview$copy(reserved));
		tradeview$version++;
		var player = m_7962_();
		// Done only when a trading player is set, as with the preview for a player.
		if (player != null) m_35540_(player);
		ci.cancel();
	}

	@Inject(method = "setOffers", at = @At("HEAD"))
	private void tradeview$offersReplaced(MerchantOffers offers, CallbackInfo ci) {
		if (tradeview$generating) return;
		// Replacing the current offers invalidates the reserved future offers.
		tradeview$future.clear();
		tradeview$version++;
	}

	@Inject(method = "setVillagerData", at = @At("HEAD"))
	private void tradeview$professionChanged(VillagerData data, CallbackInfo ci) {
		if (tradeview$generating) return;
		var current = m_7141_();
		// Data that differs only in other parts, such as the m_35576_() level, keeps the
		// reservations.
		if (current.m_35571_().equals(data.m_35571_()) && current.m_35560_().equals(data.m_35560_())) return;
		tradeview$future.clear();
		tradeview$version++;
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void tradeview$save(CompoundTag data, CallbackInfo ci) {
		// Each entry gets its own key, so level 3 is stored as tradeview:level_3.
		tradeview$future.forEach((level, offers) -> data.m_128365_("tradeview:level_" + level, offers.m_45388_()));
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void tradeview$load(CompoundTag data, CallbackInfo ci) {
		tradeview$future.clear();
		// Only keys for levels above the current m_35576_() up to 5 are read. Keys of another tag
		// type or for levels already reached are ignored.
		for (var level = m_7141_().m_35576_() + 1; level <= 5; level++) {
			var key = "tradeview:level_" + level;
			if (data.m_128425_(key, Tag.TAG_COMPOUND)) tradeview$future.put(level, new MerchantOffers(data.m_128469_(key)));
		}
		tradeview$version++;
	}

}
