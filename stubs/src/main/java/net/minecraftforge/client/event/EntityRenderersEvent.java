// Stand-in for Forge's EntityRenderersEvent.
package net.minecraftforge.client.event;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;

public class EntityRenderersEvent {
    public static class RegisterLayerDefinitions {
        /**
         * Calls the supplier at once; Forge keeps it to call later.
         */
        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) { Minecraft.m_91087_().layers.put(location, supplier.get()); }
    }

    public static class RegisterRenderers {
        public <T extends PathfinderMob> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { Minecraft.m_91087_().renderers.put(type, provider); }
    }
}
