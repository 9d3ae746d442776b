// Stand-in for Minecraft's ItemBlockRenderTypes: each block's render type.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> RENDER_TYPES = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { RENDER_TYPES.put(block, type); }
    public static RenderType getRenderLayer(Block block) { return RENDER_TYPES.get(block); }
}
