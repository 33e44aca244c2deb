/*
 * Builds the client-side tradepreview command tree for any command source type S, with a
 * caller-supplied BiConsumer that turns each result Component into feedback for that source. The
 * bare command prints a usage line. The subcommands toggle previews, choose the preview side, open
 * the settings screen, or start and stop an enchantment search through TradeFindClient. Settings
 * go to TradeViewConfig, and the messages reuse the translation keys of the settings screen
 * labels.
 */
package de.rensaza.client;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

public final class TradeViewCommands {
    private TradeViewCommands() {
    }

    public static <S> LiteralArgumentBuilder<S> create(
            CommandBuildContext buildContext, BiConsumer<S, Component> feedback) {
        return TradeViewCommands.<S>literal("tradepreview")
                .executes(context -> {
                    feedback.accept(context.getSource(),
                            Component.m_237113_("/tradepreview <on|off> | /tradepreview side <left|right> | /tradepreview config | /tradepreview find <enchantment> [level] | /tradepreview find stop"));
                    return 1;
                })
                .then(TradeViewCommands.<S>literal("find")
                        .then(TradeViewCommands.<S>literal("stop").executes(context -> {
                            feedback.accept(context.getSource(), TradeFindClient.stop());
                            return 1;
                        }))
                        .then(TradeViewCommands.<S, Holder.Reference<Enchantment>>argument("enchantment",
                                        ResourceArgument.m_247102_(buildContext, Registries.f_256762_))
                                .executes(context -> {
                                    feedback.accept(context.getSource(),
                                            TradeFindClient.start(enchantment(context), 1));
                                    return 1;
                                })
                                .then(TradeViewCommands.<S, Integer>argument("level", IntegerArgumentType.integer(1, 255))
                                        .executes(context -> {
                                            feedback.accept(context.getSource(),
                                                    TradeFindClient.start(enchantment(context),
                                                            IntegerArgumentType.getInteger(context, "level")));
                                            return 1;
                                        }))))
                .then(TradeViewCommands.<S>literal("config").executes(context -> {
                    // The screen switch is passed as a Runnable to client.m_6937_ rather than done
                    // inline, and the new TradeViewSettingsScreen receives f_91080_ as the parent
                    // it restores on close.
                    final Minecraft client = Minecraft.m_91087_();
                    client.m_6937_(() -> client.m_91152_(new TradeViewSettingsScreen(client.f_91080_)));
                    return 1;
                }))
                .then(TradeViewCommands.<S>literal("on").executes(context -> {
                    // on and off store the flag and echo the same translation key that labels the
                    // toggle in TradeViewConfigScreen.
                    TradeViewConfig.setEnabled(true);
                    feedback.accept(context.getSource(), Component.m_237110_(
                            "tradeview.config.enabled", Component.m_237115_("options.on")));
                    return 1;
                }))
                .then(TradeViewCommands.<S>literal("off").executes(context -> {
                    TradeViewConfig.setEnabled(false);
                    feedback.accept(context.getSource(), Component.m_237110_(
                            "tradeview.config.enabled", Component.m_237115_("options.off")));
                    return 1;
                }))
                .then(TradeViewCommands.<S>literal("side")
                        .then(TradeViewCommands.<S>literal("left").executes(context -> {
                            // left stores true for the in-list preview and echoes the inline
                            // label; right stores false and echoes the side label.
                            TradeViewConfig.setPreviewInTradeList(true);
                            feedback.accept(context.getSource(), Component.m_237110_(
                                    "tradeview.config.previewPosition",
                                    Component.m_237115_("tradeview.config.previewPosition.inline")));
                            return 1;
                        }))
                        .then(TradeViewCommands.<S>literal("right").executes(context -> {
                            TradeViewConfig.setPreviewInTradeList(false);
                            feedback.accept(context.getSource(), Component.m_237110_(
                                    "tradeview.config.previewPosition",
                                    Component.m_237115_("tradeview.config.previewPosition.side")));
                            return 1;
                        })));
    }

    /**
     * Explicit type witnesses such as TradeViewCommands.<S>literal fix the source type S at each
     * call, so every nested then chain type-checks against the same S.
     */
    private static <S> LiteralArgumentBuilder<S> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    private static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * getArgument takes a Class, and Holder.Reference is generic, so the raw class is passed and
     * the result is cast unchecked; the name must match the argument registered above.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static <S> Holder.Reference<Enchantment> enchantment(CommandContext<S> context) {
        return (Holder.Reference<Enchantment>) context.getArgument("enchantment", Holder.Reference.class);
    }
}
