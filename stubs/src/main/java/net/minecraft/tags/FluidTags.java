// Stand-in for Minecraft's FluidTags: a tag is the set of its fluids.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final Set<Fluid> f_13132_ = Set.of(Fluid.LAVA);
}
