/*
 * Spawns a drone on the server next to the clicked block face, centred on the block and with zero
 * rotation. Unlike CyraNorItem, it applies no per-player limit and sends no messages. Both owner
 * binding and stack shrinking depend on the use context having a player, so a use without one
 * leaves the drone unowned and the stack unchanged.
 */
package com.cyranor.mod.item;

import com.cyranor.mod.entity.CyraNorEntity;
import com.cyranor.mod.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DroneBodyItem extends Item {
    public DroneBodyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!level.f_46443_) {
            BlockPos pos = context.m_8083_();
            Direction face = context.m_43719_();
            BlockPos spawnPos = pos.m_142300_(face); // spawn next to the clicked face

            CyraNorEntity drone = ModEntities.COPPER_DRONE.get().m_20615_(level);
            if (drone != null) {
                drone.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, 0.0F, 0.0F);
                
                // An unowned drone's null UUID matches no player, so the respawn handler, the
                // command packet and the limit check all pass it by.
                if (context.m_43723_() != null) {
                    drone.setOwnerUUID(context.m_43723_().m_142081_());
                }
                level.m_7967_(drone);
                
                if (context.m_43723_() != null && !context.m_43723_().m_150110_().f_35937_) {
                    context.m_43722_().m_41774_(1);
                }
                // Returns SUCCESS after spawning, where CyraNorItem returns CONSUME.
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
