/*
 * Builds and animates the drone's hierarchical model. createBodyLayer defines a body with two legs
 * and four arms, each arm carrying a rotor, plus a chest and a torch hung directly from the root,
 * on a 64 by 64 texture. The constructor looks the parts up by the same string names, so a renamed
 * part must be renamed in both places. m_6973_ then reads the entity's state to show or hide the
 * attachments and rotors, tilt the body, and spin or stop the rotors.
 */
package com.cyranor.mod.client.model;

import com.cyranor.mod.entity.CyraNorEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * 铜无人机模型
 *
 * 部件结构：
 * root
 *   body（核心本体）
 *     leg_left / leg_right（支腿）
 *     arm_fr/fl/bl/br（机臂）
 *       rotor_*（螺旋桨）
 *   mini_chest（迷你箱子，仅 hasChest 时显示）
 *   mini_torch（迷你火把，仅 hasTorch 时显示）
 */
public class CyraNorModel extends HierarchicalModel<CyraNorEntity> {

    /**
     * Holds the same values as ClientEvents.COPPER_DRONE_LAYER, the location under which
     * createBodyLayer is registered.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("cyranor", "copper_drone"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart rotor1; // 左前
    private final ModelPart rotor2; // 右前
    private final ModelPart rotor3; // 左后
    private final ModelPart rotor4; // 右后
    private final ModelPart miniChest;
    private final ModelPart miniTorch;

    public CyraNorModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        // 获取从根节点拆分到底层的部件
        this.rotor1 = body.m_171324_("arm_fl").m_171324_("rotor_fl");
        // rotor1 is front-left and rotor2 front-right, so the propeller-count thresholds in
        // m_6973_ enable fl, fr, bl and br in that order.
        this.rotor2 = body.m_171324_("arm_fr").m_171324_("rotor_fr");
        this.rotor3 = body.m_171324_("arm_bl").m_171324_("rotor_bl");
        this.rotor4 = body.m_171324_("arm_br").m_171324_("rotor_br");
        // The chest and torch are children of root, not of body, so the body tilt set in m_6973_
        // moves the arms and rotors but leaves these two parts in place.
        this.miniChest = root.m_171324_("mini_chest");
        this.miniTorch = root.m_171324_("mini_torch");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // 核心本体
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.5f, -1f, -3.5f, 7, 2, 7)
                        .m_171514_(0, 11).m_171481_(-2.5f, -2f, -2.5f, 5, 1, 5),
                PartPose.m_171419_(0, 18, 0));

        // 支腿部分
        body.m_171599_("leg_left",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 0).m_171481_(-0.5f, 0f, -3f, 1, 5, 1)
                        .m_171514_(28, 0).m_171481_(-0.5f, 0f, 2f, 1, 5, 1)
                        .m_171514_(28, 7).m_171481_(-0.5f, 4f, -4f, 1, 1, 8),
                PartPose.m_171419_(2.5f, 1f, 0));
        // Uses the same cubes and texture offsets as leg_left and differs only in its x offset,
        // -2.5 instead of 2.5, so both legs sample the same texture region.
        body.m_171599_("leg_right",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 0).m_171481_(-0.5f, 0f, -3f, 1, 5, 1)
                        .m_171514_(28, 0).m_171481_(-0.5f, 0f, 2f, 1, 5, 1)
                        .m_171514_(28, 7).m_171481_(-0.5f, 4f, -4f, 1, 1, 8),
                PartPose.m_171419_(-2.5f, 1f, 0));

// --- 第一（右前）节 ---
        PartDefinition arm_fr = body.m_171599_("arm_fr",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18).m_171481_(-1f, -0.5f, -7f, 2, 1, 7) // 骨架
                        .m_171514_(18, 18).m_171481_(-1.5f, -1f, -8f, 3, 1.5f, 3), // 设备
                PartPose.m_171423_(-2f, 0f, -2f, 0f, 0.7854f, 0f));
        // The blade is 10 long and centred on its pivot, so turning it spins it about its middle.
        // Its pivot at y -1.1 with a -0.1 cube offset spans y -1.2 to -1.0, resting on the device
        // cube's top face at -1.
        arm_fr.m_171599_("rotor_fr",
                CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-5f, -0.1f, -0.5f, 10, 0.2f, 1),
                PartPose.m_171419_(0, -1.1f, -6.5f));

// --- 第二（左前）节 ---
        PartDefinition arm_fl = body.m_171599_("arm_fl",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18).m_171481_(-1f, -0.5f, -7f, 2, 1, 7)
                        .m_171514_(18, 18).m_171481_(-1.5f, -1f, -8f, 3, 1.5f, 3),
                PartPose.m_171423_(2f, 0f, -2f, 0f, -0.7854f, 0f));
        // The front arms run from z -7 to 0 and are turned by about π/4 (0.7854 rad, 45°), with
        // opposite signs on the two sides, so their tips point diagonally forward.
        arm_fl.m_171599_("rotor_fl",
                CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-5f, -0.1f, -0.5f, 10, 0.2f, 1),
                PartPose.m_171419_(0, -1.1f, -6.5f));

// --- 第三（左后）节 ---
        PartDefinition arm_bl = body.m_171599_("arm_bl",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18).m_171481_(-1f, -0.5f, 0f, 2, 1, 7)
                        .m_171514_(18, 18).m_171481_(-1.5f, -1f, 5f, 3, 1.5f, 3),
                PartPose.m_171423_(2f, 0f, 2f, 0f, 0.7854f, 0f));
        // The back arms run from z 0 to 7 instead, so their rotor pivots sit at z +6.5 near those
        // tips rather than at -6.5.
        arm_bl.m_171599_("rotor_bl",
                CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-5f, -0.1f, -0.5f, 10, 0.2f, 1),
                PartPose.m_171419_(0, -1.1f, 6.5f));

// --- 第四（右后）节 ---
        PartDefinition arm_br = body.m_171599_("arm_br",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 18).m_171481_(-1f, -0.5f, 0f, 2, 1, 7)
                        .m_171514_(18, 18).m_171481_(-1.5f, -1f, 5f, 3, 1.5f, 3),
                PartPose.m_171423_(-2f, 0f, 2f, 0f, -0.7854f, 0f));
        arm_br.m_171599_("rotor_br",
                CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-5f, -0.1f, -0.5f, 10, 0.2f, 1),
                PartPose.m_171419_(0, -1.1f, 6.5f));

        // 增强配件：挂载于外壳之外
        root.m_171599_("mini_chest",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171481_(-2.5f, 0f, -2.5f, 5, 4, 5)
                        .m_171514_(52, 0).m_171481_(-0.5f, 1f, -2.8f, 1, 1.5f, 0.5f),
                PartPose.m_171419_(0, 19.5f, 0));
        // The torch spans y -5 to 0 from its pivot at 16, which meets the body's upper cube top at
        // 18 - 2 = 16; the chest spans 19.5 to 23.5, just past the body's lower face at 18 + 1 =
        // 19.
        root.m_171599_("mini_torch",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 12).m_171481_(-1f, -5f, -1f, 2, 5, 2)
                        .m_171514_(42, 12).m_171481_(-1.5f, -7f, -1.5f, 3, 2, 3),
                PartPose.m_171419_(0, 16f, 0));

        // Every texture offset used above, up to (52, 0) and (42, 12), falls inside this 64 by 64
        // texture.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(CyraNorEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // 显隐逻辑
        miniChest.f_104207_ = entity.hasChest();
        miniTorch.f_104207_ = entity.hasTorch();

        // Worked case: props 2 sets the flag true on rotor1 and rotor2 and false on the other two;
        // 0 or less hides all four, and any value of 4 or more shows all four.
        int props = entity.getPropellers();
        rotor1.f_104207_ = props >= 1;
        rotor2.f_104207_ = props >= 2;
        rotor3.f_104207_ = props >= 3;
        rotor4.f_104207_ = props >= 4;

        // 抓取动画（整体低头）
        body.f_104203_ = 0;
        if (entity.isPickingUp()) {
            body.f_104203_ = 0.52f;
        }

        // 螺旋桨旋转 (ageInTicks 会随 tick 自动增加)
        if (entity.isFullyAssembled() && entity.getBattery() > 0 && !entity.isLanded()) {
            // The angle grows with age: at ageInTicks 10 it is 12 rad, so rotor1 and rotor4 get 12
            // and rotor2 and rotor3 get -12.
            float rotorSpeed = ageInTicks * 1.2f;
            // 1 和 4 同向，2 和 3 反向
            rotor1.f_104204_ = rotorSpeed;
            rotor2.f_104204_ = -rotorSpeed;
            rotor3.f_104204_ = -rotorSpeed;
            rotor4.f_104204_ = rotorSpeed;
        } else {
            // Reached when the drone is not fully assembled, its battery is 0 or below, or it has
            // landed; the rotors snap back to 0 rather than keeping their last angle.
            rotor1.f_104204_ = 0;
            rotor2.f_104204_ = 0;
            rotor3.f_104204_ = 0;
            rotor4.f_104204_ = 0;
        }
    }
}
