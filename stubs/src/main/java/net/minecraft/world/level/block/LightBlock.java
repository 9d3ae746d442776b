// Stand-in for Minecraft's LightBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class LightBlock extends Block {
    public static final Property<Integer> f_153657_ = new Property<>("level");

    public LightBlock(Properties properties) {
        super(properties);
        defaultState = defaultState.m_61124_(f_153657_, 15);
    }
}
