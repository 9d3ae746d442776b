// Stand-in for Minecraft's Material.
package net.minecraft.world.level.material;

public class Material {
    public static final Material AIR = new Material(false);
    public static final Material STONE = new Material(true);
    public static final Material f_76279_ = new Material(true);
    public static final Material LAVA = new Material(false);
    public static final Material FIRE = new Material(false);
    public static final Material PLANT = new Material(false);
    public static final Material CACTUS = new Material(true);

    /**
     * Only the motion-blocking flag is kept.
     */
    private final boolean blocksMotion;

    private Material(boolean blocksMotion) { this.blocksMotion = blocksMotion; }

    public boolean m_76334_() { return blocksMotion; }
}
