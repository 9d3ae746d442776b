// Stand-in for Minecraft's server: the overworld, the nether, the players, a tick of every level.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);

    /**
     * Only the overworld and the nether exist here; Minecraft also creates the end.
     */
    public MinecraftServer() { for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER)) levels.put(key, new ServerLevel(key, this)); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public PlayerList m_6846_() { return playerList; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public void tick() { for (ServerLevel level : levels.values()) level.tick(); }
}
