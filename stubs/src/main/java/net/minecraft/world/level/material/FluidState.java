// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import java.util.Set;

public record FluidState(Fluid fluid) {
    public boolean m_76153_(Set<Fluid> tag) { return tag.contains(fluid); }
    public boolean isEmpty() { return fluid == Fluid.EMPTY; }
}
