// Stand-in for Minecraft's PlayerList: players, and respawn at the overworld's spawn.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.f_19853_.m_7967_(player);
    }

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) if (player.m_142081_().equals(uuid)) return player;
        return null;
    }

    /**
     * The same player object moves to a fixed point here; Minecraft builds a new player at the
     * spawn point.
     */
    public void respawn(ServerPlayer player) {
        player.moveToLevel(server.overworld());
        player.m_6027_(0.5D, 1.0D, 0.5D);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }
}
