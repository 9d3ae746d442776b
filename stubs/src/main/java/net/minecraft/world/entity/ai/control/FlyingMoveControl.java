// Stand-in for Minecraft's FlyingMoveControl (the stand-in's navigation moves the mob itself).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.PathfinderMob;

public class FlyingMoveControl {
    /**
     * Both arguments are ignored and nothing is steered; Minecraft's flying move control moves the
     * mob.
     */
    public FlyingMoveControl(PathfinderMob mob, int maxTurn, boolean hoversInPlace) { }
}
