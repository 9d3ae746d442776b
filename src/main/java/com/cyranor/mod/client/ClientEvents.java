/*
 * Sets up the drone on the client only. At client setup it gives the drone charger block a render
 * type. On the entity renderer events it binds the copper drone entity type to CyraNorRenderer,
 * and binds COPPER_DRONE_LAYER to CyraNorModel's layer builder.
 */
package com.cyranor.mod.client;

import com.cyranor.mod.client.model.CyraNorModel;
import com.cyranor.mod.client.render.CyraNorRenderer;
import com.cyranor.mod.init.ModBlocks;
import com.cyranor.mod.init.ModEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "cyranor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Built from the same namespace, path and layer name as CyraNorModel.LAYER_LOCATION, so both
     * constants hold equal values.
     */
    public static final ModelLayerLocation COPPER_DRONE_LAYER =
            new ModelLayerLocation(new ResourceLocation("cyranor", "copper_drone"), "main");

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the render layer assignment to the main thread instead of running it
        // inside the setup event handler itself.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DRONE_CHARGER.get(), RenderType.m_110463_());
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference acts as the renderer factory, called with the renderer context
        // when renderers are built.
        event.registerEntityRenderer(ModEntities.COPPER_DRONE.get(), CyraNorRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(COPPER_DRONE_LAYER, CyraNorModel::createBodyLayer);
    }
}
