/*
 * A block with nothing beyond Block's behaviour; ModBlocks registers it as the drone charger.
 */
package com.cyranor.mod.block;

import net.minecraft.world.level.block.Block;

public class DroneChargerBlock extends Block {
    public DroneChargerBlock(Properties properties) {
        super(properties);
    }
}
