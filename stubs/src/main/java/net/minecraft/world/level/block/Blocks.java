// Stand-in for Minecraft's Blocks, in the block registry.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Only the material is given; strength, sound and other settings are not set.
     */
    public static final Block AIR = block("air", Material.AIR);
    public static final Block STONE = block("stone", Material.STONE);
    public static final Block f_49991_ = block("lava", Material.LAVA);
    public static final Block f_50083_ = block("fire", Material.FIRE);
    public static final Block f_50084_ = block("soul_fire", Material.FIRE);
    public static final Block f_50128_ = block("cactus", Material.CACTUS);
    public static final Block f_50450_ = block("magma_block", Material.STONE);
    public static final Block f_50685_ = block("sweet_berry_bush", Material.PLANT);
    public static final Block f_152480_ = register("light", new LightBlock(Properties.m_60939_(Material.AIR)));

    private static Block block(String name, Material material) { return register(name, new Block(Properties.m_60939_(material))); }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
