// Stand-in for Minecraft's PathNavigation: straight to the target, stuck while a solid block is in the way (no water here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final PathfinderMob mob;
    private Vec3 target;
    private double speed;
    private boolean stuck;

    public PathNavigation(PathfinderMob mob, Level level) { this.mob = mob; }

    /**
     * Always returns true and aims in a straight line; Minecraft's builds a path and returns false
     * when none is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { target = new Vec3(x, y, z); this.speed = speed; return true; }
    public void m_26573_() { target = null; stuck = false; }
    public boolean m_26577_() { return stuck; }
    public boolean isDone() { return target == null; }
    /**
     * The flag is ignored.
     */
    public void m_7008_(boolean canFloat) { }

    // a step of speed x movement speed x 0.5 blocks a tick
    public void tick() {
        if (target == null) return;
        Vec3 way = target.add(-mob.x, -mob.y, -mob.z);
        double step = speed * mob.getAttributeValue(Attributes.f_22279_) * 0.5D;
        Vec3 next = way.length() <= step ? target : way.m_82541_().m_82490_(step).add(mob.x, mob.y, mob.z);
        BlockPos cell = new BlockPos(next.f_82479_, next.f_82480_, next.f_82481_);
        stuck = !cell.equals(mob.m_142538_()) && !cell.equals(new BlockPos(target.f_82479_, target.f_82480_, target.f_82481_)) && mob.f_19853_.m_8055_(cell).m_60767_().m_76334_();
        if (stuck) return;
        mob.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        if (next == target) target = null;
    }
}
