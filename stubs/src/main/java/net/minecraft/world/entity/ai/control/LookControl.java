// Stand-in for Minecraft's LookControl: turns the mob toward its target.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;

public class LookControl {
    private final PathfinderMob mob;

    public LookControl(PathfinderMob mob) { this.mob = mob; }

    /**
     * Snaps body yaw at once, ignoring both limits; Minecraft turns the head gradually.
     */
    public void m_24960_(Entity target, float maxYRot, float maxXRot) { mob.yRot = (float) Math.toDegrees(Math.atan2(target.z - mob.z, target.x - mob.x)) - 90.0F; }
}
