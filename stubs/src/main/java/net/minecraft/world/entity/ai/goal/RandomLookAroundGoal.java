// Stand-in for Minecraft's RandomLookAroundGoal: now and then turns to a random side.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomLookAroundGoal extends Goal {
    private final PathfinderMob mob;

    public RandomLookAroundGoal(PathfinderMob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() { return mob.random.nextFloat() < 0.02F; }

    @Override
    public void m_8056_() { mob.yRot = mob.random.nextFloat() * 360.0F; }
}
