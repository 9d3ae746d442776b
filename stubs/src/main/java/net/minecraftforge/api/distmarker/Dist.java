// Stand-in for Forge's Dist (both sides are loaded, as in single player).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
