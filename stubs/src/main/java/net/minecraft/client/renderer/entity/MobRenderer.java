// Stand-in for Minecraft's EntityRenderer, LivingEntityRenderer and MobRenderer: poses the model, scales, finds the texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.PathfinderMob;

public abstract class MobRenderer<T extends PathfinderMob, M extends HierarchicalModel<T>> {
    private final M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { this.model = model; }

    public M getModel() { return model; }
    public abstract ResourceLocation m_5478_(T entity);
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) { }

    public void render(T entity, float partialTick, PoseStack poseStack) {
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTick, 0.0F, 0.0F);
        m_7546_(entity, poseStack, partialTick);
        ResourceLocation texture = m_5478_(entity);
        // A texture missing from the classpath throws here, while Minecraft draws its
        // missing-texture pattern; nothing is drawn in this stub.
        if (getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) throw new IllegalStateException("Missing texture " + texture);
    }
}
