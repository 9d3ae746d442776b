/*
 * When a server player respawns, scans every entity in every server level for drones whose owner
 * UUID matches the player and that are not staying at base, and moves each one to 0.8 blocks above
 * the player. Drones in another level cross over with changeDimension and a DroneTeleporter aimed
 * at that point, while drones already in the player's level are repositioned directly. The
 * subscriber annotation registers the handler on the Forge event bus.
 */
package com.cyranor.mod.event;

import com.cyranor.mod.entity.CyraNorEntity;

import java.util.stream.StreamSupport;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DroneEventHandler {

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            
            // Search every loaded level for drones owned by the respawned player
            for (ServerLevel sl : player.m_20194_().m_129785_()) {
                // Copies the entities into a list first, so that a drone leaving its level through
                // a dimension change does not alter the collection while it is being iterated.
                StreamSupport.stream(sl.m_142646_().m_142273_().spliterator(), false).toList().forEach(e -> {
                    if (e instanceof CyraNorEntity drone) {
                        if (player.m_142081_().equals(drone.getOwnerUUID()) && !drone.isStayingAtBase()) {
                            // Teleport drone to player
                            Vec3 target = new Vec3(player.m_20185_(), player.m_20186_() + 0.8D, player.m_20189_());
                            // A reference comparison of levels: if they differ, the drone must
                            // cross dimensions, which setting its position alone cannot do.
                            if (drone.f_19853_ != player.f_19853_) {
                                drone.changeDimension((ServerLevel)player.f_19853_, new CyraNorEntity.DroneTeleporter(target));
                            } else {
                                drone.m_6027_(target.f_82479_, target.f_82480_, target.f_82481_);
                            }
                        }
                    }
                });
            }
        }
    }
}
