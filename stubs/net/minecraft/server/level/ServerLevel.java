// Stand-in for Minecraft 1.20.1: server level.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class ServerLevel extends net.minecraft.world.level.Level {
    public final List<Entity> entities = new ArrayList<>();

    public ServerLevel(net.minecraft.server.MinecraftServer server) { super(false); }
    /**
     * Returns nothing here; Minecraft reports whether the entity was added.
     */
    public void addFreshEntity(Entity e) { entities.add(e); }
    public void tick() { entities.removeIf(Entity::m_213877_); List.copyOf(entities).forEach(Entity::tick); }
}
