/*
 * Spawns a drone when the item is used on a block, with a limit of one live drone per player. On
 * the server it first calls hasPlayerOwnedDrone, which walks every entity in every server level.
 * If no drone is found, it creates one next to the clicked face, binds it to the player's UUID,
 * adds it to the level and shrinks the held stack by one unless the player's f_35937_ flag is set.
 * On the client nothing is spawned.
 */
package com.cyranor.mod.item;

import com.cyranor.mod.entity.CyraNorEntity;
import com.cyranor.mod.init.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class CyraNorItem extends Item {
    public CyraNorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // With no player there is no owner to bind or to check the limit against, so the use fails
        // outright.
        if (player == null) return InteractionResult.FAIL;

        if (!level.f_46443_) {
            // One drone per player limit rule
            if (hasPlayerOwnedDrone(level, player.m_142081_())) {
                player.m_6352_(new TextComponent("§c[Copper Drone] У вас уже есть активный дрон! Лимит: 1 дрон на игрока."), player.m_142081_());
                return InteractionResult.FAIL;
            }

            BlockPos pos = context.m_8083_();
            Direction face = context.m_43719_();
            BlockPos spawnPos = pos.m_142300_(face); // spawn next to the clicked face

            // A null result skips spawning and falls through to the final return.
            CyraNorEntity drone = ModEntities.COPPER_DRONE.get().m_20615_(level);
            if (drone != null) {
                // Example: a click on the top face of the block at (10, 64, 5) gives spawnPos (10,
                // 65, 5), so the drone is placed at (10.5, 65.0, 5.5), centred on the block.
                drone.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, context.m_7074_(), 0.0F);
                drone.setOwnerUUID(player.m_142081_());
                level.m_7967_(drone);

                if (!player.m_150110_().f_35937_) {
                    context.m_43722_().m_41774_(1);
                }
                player.m_6352_(new TextComponent("§aДрон успешно создан и привязан к вам!"), player.m_142081_());
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Returns true as soon as any drone in any level of the server passes m_6084_ and has the
     * given owner. A null owner or a null m_142572_ returns false, so the limit never blocks in
     * those cases.
     */
    public static boolean hasPlayerOwnedDrone(Level level, UUID ownerUuid) {
        if (ownerUuid == null || level.m_142572_() == null) return false;
        for (ServerLevel sl : level.m_142572_().m_129785_()) {
            // The cost grows with the number of loaded entities across all levels, and the scan
            // repeats on every use of the item.
            for (Entity e : sl.m_8583_()) {
                if (e instanceof CyraNorEntity drone) {
                    if (drone.m_6084_() && ownerUuid.equals(drone.getOwnerUUID())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
