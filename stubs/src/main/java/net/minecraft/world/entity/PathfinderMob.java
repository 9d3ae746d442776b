// Stand-in for Minecraft's LivingEntity, Mob and PathfinderMob: attributes, health, goals, navigation, right clicks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(PathfinderMob.class, EntityDataSerializers.FLOAT);

    public final GoalSelector f_21345_ = new GoalSelector();
    protected FlyingMoveControl f_21342_;
    private final LookControl lookControl = new LookControl(this);
    private final AttributeSupplier attributes;
    private final PathNavigation navigation;
    private boolean dead;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes registered for " + type.id);
        attributes = type.attributes;
        f_19804_.m_135381_(DATA_HEALTH, m_21233_());
        navigation = m_6037_(level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Only max health, movement speed and follow range are set here; Minecraft's builder also
        // adds armour, knockback resistance and more.
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.7D).m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH, 1.0F); }

    protected void m_8099_() { }
    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    protected void m_7324_(Entity entity) { entity.m_7334_(this); }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    public boolean m_8023_() { return false; }
    public LookControl m_21563_() { return lookControl; }
    public PathNavigation m_21573_() { return navigation; }
    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH); }
    public final float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    /**
     * Healing fires no Forge heal event here.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0) setHealth(m_21223_() + amount); }
    public void m_6667_(DamageSource cause) { dead = true; }
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    private void setHealth(float health) { f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, m_21233_()))); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && m_21223_() > 0; }

    /**
     * Damage lowers health directly here, with no armour, invulnerability ticks or hurt event as
     * in Minecraft.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (dead) return false;
        setHealth(m_21223_() - amount);
        if (m_21223_() <= 0) {
            m_6667_(source);
            // Removal is immediate here; Minecraft keeps a dead mob for its death animation before
            // removing it.
            m_142687_(RemovalReason.KILLED);
        }
        return true;
    }

    @Override
    protected void aiStep() {
        f_21345_.tick();
        navigation.tick();
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.putDouble("Health", m_21223_()); }

    @Override
    protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) setHealth((float) tag.getDouble("Health")); }
}
