/*
 * Carries one int command from client to server, asking the sender's drones to act. encode and
 * decode write and read that int in the same order. handle queues the work on the main thread,
 * collects the sender's own drones inside the player's bounding box grown by 32 blocks, applies
 * the command to each one and sends one chat line per drone. Id 0 sets each drone's base to the
 * player's block position, id 1 toggles follow mode, and any other id changes nothing and sends
 * nothing.
 */
package com.cyranor.mod.network;

import com.cyranor.mod.entity.CyraNorEntity;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fmllegacy.network.NetworkEvent;

public class ServerboundDroneCommandPacket {
    /**
     * Sent as a raw int with no range check, so unknown values reach handle and match neither
     * branch.
     */
    private final int commandId; // 0 = Set Base Here, 1 = Toggle Follow

    public ServerboundDroneCommandPacket(int commandId) {
        this.commandId = commandId;
    }

    public static void encode(ServerboundDroneCommandPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.commandId);
    }

    public static ServerboundDroneCommandPacket decode(FriendlyByteBuf buf) {
        return new ServerboundDroneCommandPacket(buf.readInt());
    }

    public static void handle(ServerboundDroneCommandPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The entity lookup and the drone state changes run inside the queued task, not on the
        // network thread that calls handle.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Find drones owned by this player nearby (within 32 blocks)
                AABB searchBox = player.m_142469_().m_82400_(32.0D);
                List<CyraNorEntity> drones = player.f_19853_.m_6443_(
                        CyraNorEntity.class,
                        searchBox,
                        e -> player.m_142081_().equals(e.getOwnerUUID())
                );

                if (drones.isEmpty()) {
                    player.m_6352_(new TextComponent("§cРядом нет ваших дронов! Кликните по дрону ПКМ, чтобы привязать его."), player.m_142081_());
                    return;
                }

                // Each drone gets its own chat message, so with three drones in range the player
                // sees the same line three times.
                for (CyraNorEntity drone : drones) {
                    if (msg.commandId == 0) {
                        // Привязать дрон к базе (поставить на текущую позицию)
                        drone.setBasePos(player.m_142538_());
                        player.m_6352_(new TextComponent("§aБазовая позиция дрона установлена: " + player.m_142538_().m_123344_()), player.m_142081_());
                    } else if (msg.commandId == 1) {
                        // Смена режима
                        drone.toggleFollowMode();
                        player.m_6352_(new TextComponent("§eРежим дрона изменён!"), player.m_142081_());
                    }
                }
            }
        });
        // Marks the packet as handled at once, before the queued task has run.
        ctx.get().setPacketHandled(true);
    }
}
