// Stand-in for Minecraft's Containers: drops a container's stacks.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, SimpleContainer container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            // Each stack drops whole at the block centre; Minecraft splits stacks into random
            // amounts at random offsets.
            level.m_7967_(new ItemEntity(level, pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D, stack.copy()));
            stack.m_41774_(stack.m_41613_());
        }
    }
}
