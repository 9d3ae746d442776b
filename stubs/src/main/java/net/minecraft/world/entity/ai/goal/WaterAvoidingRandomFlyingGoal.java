// Stand-in for Minecraft's WaterAvoidingRandomFlyingGoal (there is no water here).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomFlyingGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speed) {
        this.mob = mob; this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() { return mob.random.nextInt(120) == 0; }

    /**
     * Stopping is left empty, so the navigation target stays set afterward, while Minecraft's stop
     * clears it.
     */
    @Override
    public boolean canContinueToUse() { return !mob.m_21573_().isDone() && !mob.m_21573_().m_26577_(); }

    @Override
    public void m_8056_() { mob.m_21573_().m_26519_(mob.x + mob.random.nextInt(21) - 10, mob.y + mob.random.nextInt(7) - 3, mob.z + mob.random.nextInt(21) - 10, speed); }
}
