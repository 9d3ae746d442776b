// Stand-in for Minecraft's fluids (there is no water here).
package net.minecraft.world.level.material;

public enum Fluid {
    EMPTY, LAVA
}
