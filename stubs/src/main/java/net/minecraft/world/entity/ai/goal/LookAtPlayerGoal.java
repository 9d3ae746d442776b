// Stand-in for Minecraft's LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;

public class LookAtPlayerGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<? extends Entity> lookAtType;
    private final float range;
    private List<? extends Entity> seen;

    public LookAtPlayerGoal(PathfinderMob mob, Class<? extends Entity> lookAtType, float range) {
        this.mob = mob; this.lookAtType = lookAtType; this.range = range;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    /**
     * Starts whenever anything is in range and looks at the first entity found; Minecraft's starts
     * only by chance and picks the nearest.
     */
    @Override
    public boolean m_8036_() { return !(seen = mob.f_19853_.m_45976_(lookAtType, mob.m_142469_().m_82400_(range))).isEmpty(); }

    @Override
    public void m_8037_() { mob.m_21563_().m_24960_(seen.get(0), 10.0F, 30.0F); }
}
