/*
 * Declares the drone entity type in a deferred register under the "cyranor" namespace. register
 * must be handed the mod event bus before registration runs, so that COPPER_DRONE.get(), which
 * both item classes call, finds the type.
 */
package com.cyranor.mod.init;

import com.cyranor.mod.entity.CyraNorEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fmllegacy.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
            DeferredRegister.create(ForgeRegistries.ENTITIES, "cyranor");

    /**
     * The supplier runs only at registration time and builds a MISC-category type; the last
     * builder call receives the string form of cyranor:copper_drone.
     */
    public static final RegistryObject<EntityType<CyraNorEntity>> COPPER_DRONE = ENTITIES.register("copper_drone",
            () -> EntityType.Builder.<CyraNorEntity>m_20704_(CyraNorEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 0.5F) // Size: Width 0.6, Height 0.5
                    .m_20712_(new ResourceLocation("cyranor", "copper_drone").toString())
    );

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
