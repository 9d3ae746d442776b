/*
 * Draws the drone entity on the client using a model baked from the layer that ClientEvents
 * registers, a shadow radius of 0.3 and one fixed texture. The overridden hook that takes the pose
 * stack and partial tick only delegates to the parent, so no extra transform is added.
 */
package com.cyranor.mod.client.render;

import com.cyranor.mod.client.ClientEvents;
import com.cyranor.mod.client.model.CyraNorModel;
import com.cyranor.mod.entity.CyraNorEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CyraNorRenderer extends MobRenderer<CyraNorEntity, CyraNorModel> {

    /**
     * Shared by every drone and resolved under the "cyranor" namespace, so the image must be at
     * assets/cyranor/textures/entity/copper_drone.png.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("cyranor", "textures/entity/copper_drone.png");

    public CyraNorRenderer(EntityRendererProvider.Context context) {
        super(context, new CyraNorModel(context.m_174023_(ClientEvents.COPPER_DRONE_LAYER)), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(CyraNorEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(CyraNorEntity entity, PoseStack poseStack, float partialTick) {
        super.m_7546_(entity, poseStack, partialTick);
    }
}
