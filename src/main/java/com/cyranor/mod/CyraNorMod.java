/*
 * Sets up the mod: the constructor hands the mod event bus to the item, block and entity
 * registers, registers the network packet, then subscribes this instance so that the bus delivers
 * attribute creation to onAttributeCreate.
 */
package com.cyranor.mod;

import com.cyranor.mod.entity.CyraNorEntity;
import com.cyranor.mod.init.ModBlocks;
import com.cyranor.mod.init.ModEntities;
import com.cyranor.mod.init.ModItems;
import com.cyranor.mod.network.ModNetwork;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("cyranor")
public class CyraNorMod {

    public CyraNorMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModNetwork.register();
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void onAttributeCreate(EntityAttributeCreationEvent event) {
        // Ties the copper drone type to the attribute set its entity class builds; without this
        // the type has no attributes.
        event.put(ModEntities.COPPER_DRONE.get(), CyraNorEntity.createAttributes().m_22265_());
    }
}
