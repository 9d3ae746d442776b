// Stand-in for Minecraft's FlyingPathNavigation (there are no doors here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(PathfinderMob mob, Level level) { super(mob, level); }

    public void m_26440_(boolean canOpenDoors) { }
    public void m_26443_(boolean canPassDoors) { }
}
