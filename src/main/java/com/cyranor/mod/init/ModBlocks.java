/*
 * Declares the mod's blocks in a deferred register under the cyranor namespace: the drone charger
 * block and, in the item register, a block item that places it and sits in the drone tab.
 * Suppliers run only when the registers fire, so DRONE_CHARGER.get() inside the item supplier
 * resolves at that time.
 */
package com.cyranor.mod.init;

import com.cyranor.mod.block.DroneChargerBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fmllegacy.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "cyranor");

    public static final RegistryObject<Block> DRONE_CHARGER = BLOCKS.register("drone_charger",
            () -> new DroneChargerBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(3.0F).m_60955_()));

    /**
     * Uses the same name, drone_charger, as the block, so the held item and the placed block share
     * one id.
     */
    public static final RegistryObject<Item> DRONE_CHARGER_ITEM = ModItems.ITEMS.register("drone_charger",
            () -> new BlockItem(DRONE_CHARGER.get(), new Item.Properties().m_41491_(ModItems.DRONE_TAB)));

    public static void register(IEventBus eventBus) {
        // Only the block register is hooked to the bus here; the item entry above is registered
        // through ModItems' own register.
        BLOCKS.register(eventBus);
    }
}
