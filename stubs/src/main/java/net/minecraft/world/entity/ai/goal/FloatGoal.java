// Stand-in for Minecraft's FloatGoal: rises while in a fluid.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class FloatGoal extends Goal {
    private final PathfinderMob mob;

    public FloatGoal(PathfinderMob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() { return !mob.f_19853_.m_6425_(mob.m_142538_()).isEmpty(); }

    /**
     * Pushes up every tick; Minecraft jumps only on some ticks.
     */
    @Override
    public void m_8037_() { mob.m_20256_(mob.m_20184_().add(0, 0.04D, 0)); }
}
