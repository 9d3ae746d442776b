// Stand-in for Minecraft's EntityRendererProvider; its context bakes the registered layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.PathfinderMob;

public interface EntityRendererProvider<T extends PathfinderMob> {
    MobRenderer<T, ?> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        public Context(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }

        /**
         * An unregistered location throws NullPointerException here; Minecraft throws
         * IllegalArgumentException naming the layer.
         */
        public ModelPart m_174023_(ModelLayerLocation location) { return layers.get(location).bakeRoot(); }
    }
}
