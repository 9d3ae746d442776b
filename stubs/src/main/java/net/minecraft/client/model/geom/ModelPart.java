// Stand-in for Minecraft's ModelPart: named children, rotation and visibility.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public boolean f_104207_ = true;
    public float f_104203_, f_104204_;
    private final Map<String, ModelPart> children;

    /**
     * Keeps only xRot and yRot; Minecraft's part keeps the full pose.
     */
    public ModelPart(Map<String, ModelPart> children, PartPose pose) {
        this.children = children;
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}
