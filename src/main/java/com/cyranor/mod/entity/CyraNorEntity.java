/*
 * A flying mob that a player binds to themselves and builds up by hand with up to four propellers,
 * a torch and a chest. It runs on a battery clamped to 0..MAX_BATTERY, which drains while it flies
 * and refills next to charger blocks. Its state lives in synced entity data that the getters and
 * setters wrap, and the nested goals read it each update to decide whether to collect dropped
 * items, sit at a base charger, follow the owner across levels, or wander. The update path also
 * moves a light block along with the drone and removes any extra drone bound to the same owner.
 * The tag write and read methods mirror the synced fields, and cross-level moves go through
 * DroneTeleporter.
 */
package com.cyranor.mod.entity;

import com.cyranor.mod.block.CyraNorChargerBlock;
import com.cyranor.mod.block.DroneChargerBlock;
import com.cyranor.mod.init.ModItems;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class CyraNorEntity extends PathfinderMob {

    /**
     * Each accessor below gets its default in m_8097_ and is saved and restored in m_7380_ and
     * m_7378_, so a new synced field needs all three places.
     */
    private static final EntityDataAccessor<Integer> PROPELLERS = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> BATTERY = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> HAS_TORCH = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_CHEST = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> STAY_AT_BASE = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_LANDED = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_PICKING_UP = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135035_);
    /**
     * BASE_POS and BASE_DIMENSION are kept as a pair by setBasePos, which writes an empty
     * dimension string when the position is cleared.
     */
    private static final EntityDataAccessor<Optional<BlockPos>> BASE_POS = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135039_);
    private static final EntityDataAccessor<String> BASE_DIMENSION = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(CyraNorEntity.class, EntityDataSerializers.f_135041_);

    /**
     * setBattery clamps to this value. At the base drain of 1 per flying update a full charge
     * lasts 240000 updates, and a charger adding 600 per update refills an empty drone in 400
     * updates.
     */
    public static final int MAX_BATTERY = 240000;
    /**
     * Read and filled by CollectItemsGoal and exposed directly through the chest menu. Its
     * contents are dropped on death and saved only while a chest is fitted.
     */
    public final SimpleContainer inventory = new SimpleContainer(27);

    /**
     * Position of the light block this drone placed, or null. Every path that stops tracking it
     * first calls removeLight, so no stray light is left behind: death, removal, level change and
     * torch removal.
     */
    private BlockPos lastLightPos = null;
    /**
     * Set by FollowOwnerGoal through setDrainRate and reset to 1 right after each drain. A higher
     * cost therefore lasts only until the next drain unless the goal sets it again.
     */
    private int currentDrainRate = 1;
    /**
     * Counts consecutive updates with an empty battery. It is reset as soon as any charge returns.
     */
    private int batteryWarningTimer = 0;
    /**
     * Not saved, so a drone loaded from disk is a new instance and runs the owner limit scan
     * again.
     */
    private boolean checkedSpawnLimit = false;

    public CyraNorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Replaces the default movement control with a flying one that has a turn limit of 10 and
        // hovering enabled.
        this.f_21342_ = new FlyingMoveControl(this, 10, true);
    }

    @Override
    public void m_7334_(Entity entity) {
        // Contact with players is ignored here and in m_7324_, so only non-player entities reach
        // the inherited handling.
        if (entity instanceof Player) return;
        super.m_7334_(entity);
    }

    @Override
    protected void m_7324_(Entity entity) {
        if (entity instanceof Player) return;
        super.m_7324_(entity);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_8023_() {
        return true;
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Uses flying navigation so that paths are not tied to the ground, with all three boolean
        // options switched on.
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(true);
        navigation.m_26443_(true);
        navigation.m_7008_(true);
        return navigation;
    }

    @Override
    protected void m_8099_() {
        // A lower number wins when goals clash. CollectItemsGoal, StayAtBaseGoal and
        // FollowOwnerGoal all claim MOVE and LOOK, so only one of them runs at a time, and item
        // collection takes precedence over following.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new CollectItemsGoal(this));
        this.f_21345_.m_25352_(3, new StayAtBaseGoal(this));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this));
        this.f_21345_.m_25352_(5, new DroneRandomFlyingGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PROPELLERS, 0);
        // A new drone starts fully charged but with zero propellers, so it cannot fly or run any
        // movement goal until four propellers are fitted.
        this.f_19804_.m_135372_(BATTERY, MAX_BATTERY);
        this.f_19804_.m_135372_(HAS_TORCH, false);
        this.f_19804_.m_135372_(HAS_CHEST, false);
        this.f_19804_.m_135372_(STAY_AT_BASE, false);
        this.f_19804_.m_135372_(IS_LANDED, false);
        this.f_19804_.m_135372_(IS_PICKING_UP, false);
        this.f_19804_.m_135372_(BASE_POS, Optional.empty());
        this.f_19804_.m_135372_(BASE_DIMENSION, "");
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22280_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.8D)
                .m_22268_(Attributes.f_22277_, 256.0D);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource damageSource) {
        return false;
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // The cleanup runs only when f_46443_ is false, after the inherited handling. Only the
        // chest contents are dropped; fitted propellers and the torch are not given back here.
        super.m_6667_(cause);
        if (!this.f_19853_.f_46443_) {
            if (this.lastLightPos != null) {
                removeLight(this.lastLightPos);
                this.lastLightPos = null;
            }
            if (this.hasChest()) {
                Containers.m_19002_(this.f_19853_, this.m_142538_(), this.inventory);
            }
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The light is cleared before delegating, whatever the removal reason, so it does not
        // outlive the drone.
        if (!this.f_19853_.f_46443_ && this.lastLightPos != null) {
            removeLight(this.lastLightPos);
            this.lastLightPos = null;
        }
        super.m_142687_(reason);
    }

    @Override
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        // The light belongs to the level being left, so it must go before the move.
        // updateTorchLight places a new one in the destination on a later update.
        if (this.lastLightPos != null) {
            removeLight(this.lastLightPos);
            this.lastLightPos = null;
        }
        return super.changeDimension(destination, teleporter);
    }

    public void setDrainRate(int rate) {
        this.currentDrainRate = rate;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Nothing below runs once m_6084_ is false.
        if (!this.m_6084_()) return;

        this.f_19789_ = 0.0F;

        if (!this.f_19853_.f_46443_) {
            // ОТЛОЖЕННАЯ ПРОВЕРКА ЛИМИТА НА 3 ТИКЕ
            if (!this.checkedSpawnLimit && this.f_19797_ > 2) {
                this.checkedSpawnLimit = true;
                if (getOwnerUUID() != null) {
                    int droneCount = 0;
                    if (this.f_19853_.m_142572_() != null) {
                        for (ServerLevel sl : this.f_19853_.m_142572_().m_129785_()) {
                            for (Entity e : sl.m_8583_()) {
                                if (e instanceof CyraNorEntity d && d.m_6084_() && getOwnerUUID().equals(d.getOwnerUUID())) {
                                    droneCount++;
                                }
                            }
                        }
                    }
                    if (droneCount > 1) {
                        // The notice goes out only if m_46003_ finds the owner. The drone is
                        // removed either way, and the return skips the rest of this update.
                        Player ownerPlayer = this.f_19853_.m_46003_(getOwnerUUID());
                        if (ownerPlayer != null) {
                            ownerPlayer.m_6352_(new TextComponent("§c[Copper Drone] У вас уже есть активный дрон! Превышен лимит (1 дрон)."), ownerPlayer.m_142081_());
                        }
                        this.m_146870_();
                        return;
                    }
                }
            }

            // An empty battery forces landing. The warning fires once every 200 empty updates; a
            // drone left empty for 450 updates warns at 200 and again at 400.
            if (this.getBattery() <= 0) {
                this.setLanded(true);
                this.batteryWarningTimer++;
                if (this.batteryWarningTimer >= 200) {
                    this.batteryWarningTimer = 0;
                    notifyNearbyPlayersLowBattery();
                }
            } else {
                this.batteryWarningTimer = 0;
            }
        }

        // In this branch m_20242_ ends up true with motion zeroed when the drone is landed, so it
        // holds still, and false when it is only unassembled.
        if (this.isLanded() || !this.isFullyAssembled()) {
            this.m_20242_(false);
            if (this.isLanded()) {
                this.m_20242_(true);
                this.m_20256_(Vec3.f_82478_);
            }
        } else {
            // Drain happens only while assembled, charged and not landed, and only when f_46443_
            // is false. If FollowOwnerGoal set a cost of 4, this update drains 4 and the next
            // drains 1 unless the goal sets it again.
            if (this.isFullyAssembled() && this.getBattery() > 0) {
                this.m_20242_(true);
                if (!this.f_19853_.f_46443_) {
                    this.setBattery(this.getBattery() - this.currentDrainRate);
                    this.currentDrainRate = 1;
                }
            } else {
                this.m_20242_(false);
            }
        }

        if (!this.f_19853_.f_46443_) {
            // The torch light is refreshed before the charger check, so it is placed on the same
            // update that a battery first becomes non-empty.
            updateTorchLight();

            BlockPos under = this.m_142538_();
            // Either charger type counts, whether it is in the drone's own block or the block
            // below. This lets a drone hovering 0.2 above a charger, as StayAtBaseGoal places it,
            // still charge.
            if (this.f_19853_.m_8055_(under).m_60734_() instanceof DroneChargerBlock || this.f_19853_.m_8055_(under.m_7495_()).m_60734_() instanceof DroneChargerBlock ||
                    this.f_19853_.m_8055_(under).m_60734_() instanceof CyraNorChargerBlock || this.f_19853_.m_8055_(under.m_7495_()).m_60734_() instanceof CyraNorChargerBlock) {
                // Adds 600 per update, with setBattery capping the result at MAX_BATTERY. Health
                // rises by 1 only when f_19797_ is a multiple of 20, so one point every 20
                // updates.
                if (this.getBattery() < MAX_BATTERY) this.setBattery(this.getBattery() + 600);
                if (this.m_21223_() < this.m_21233_() && this.f_19797_ % 20 == 0) {
                    this.m_5634_(1.0F);
                }
            }
        }
    }

    /**
     * Warns players inside the drone's bounding box grown by 16 in every direction. Only when
     * there are none does it fall back to the owner, and then only if the owner is in the same
     * level.
     */
    private void notifyNearbyPlayersLowBattery() {
        List<Player> players = this.f_19853_.m_45976_(Player.class, this.m_142469_().m_82400_(16.0D));
        if (players.isEmpty() && this.getOwnerUUID() != null && this.f_19853_.m_142572_() != null) {
            ServerPlayer owner = this.f_19853_.m_142572_().m_6846_().m_11259_(this.getOwnerUUID());
            if (owner != null && owner.f_19853_ == this.f_19853_) {
                players.add(owner);
            }
        }
        for (Player p : players) {
            p.m_6352_(new TextComponent("§c[Copper Drone] Моя батарея разряжена! Дайте мне запасную батарейку!"), p.m_142081_());
        }
    }

    /**
     * Server-wide scan across all levels for a live drone bound to ownerUuid. The interaction
     * handler uses it to refuse a second binding. It returns false when there is no UUID or
     * m_142572_ gives null.
     */
    public static boolean hasPlayerOwnedDrone(Level level, UUID ownerUuid) {
        if (ownerUuid == null || level.m_142572_() == null) return false;
        for (ServerLevel serverLevel : level.m_142572_().m_129785_()) {
            for (Entity entity : serverLevel.m_8583_()) {
                if (entity instanceof CyraNorEntity drone && drone.m_6084_() && ownerUuid.equals(drone.getOwnerUUID())) {
                    return true;
                }
            }
        }
        return false;
    }

    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(OWNER_UUID).orElse(null); }
    /**
     * Passing null stores an empty Optional, which unbinds the drone.
     */
    public void setOwnerUUID(UUID uuid) { this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid)); }
    public boolean isStayingAtBase() { return this.f_19804_.m_135370_(STAY_AT_BASE); }
    public void setStayAtBase(boolean stay) { this.f_19804_.m_135381_(STAY_AT_BASE, stay); }
    public void toggleFollowMode() { this.setStayAtBase(!this.isStayingAtBase()); }
    public boolean isLanded() { return this.f_19804_.m_135370_(IS_LANDED); }
    public void setLanded(boolean landed) { this.f_19804_.m_135381_(IS_LANDED, landed); }
    public boolean isPickingUp() { return this.f_19804_.m_135370_(IS_PICKING_UP); }
    public void setPickingUp(boolean picking) { this.f_19804_.m_135381_(IS_PICKING_UP, picking); }
    public Optional<BlockPos> getBasePos() { return this.f_19804_.m_135370_(BASE_POS); }
    public String getBaseDimension() { return this.f_19804_.m_135370_(BASE_DIMENSION); }

    /**
     * Records the id of the level the drone is in at the time of the call. StayAtBaseGoal later
     * compares it with the current level to decide whether to travel.
     */
    public void setBasePos(BlockPos pos) {
        this.f_19804_.m_135381_(BASE_POS, Optional.ofNullable(pos));
        if (pos != null) {
            this.f_19804_.m_135381_(BASE_DIMENSION, this.f_19853_.m_46472_().m_135782_().toString());
        } else {
            this.f_19804_.m_135381_(BASE_DIMENSION, "");
        }
    }

    /**
     * Null is stored as the empty string, which StayAtBaseGoal treats as no recorded base level.
     */
    public void setBaseDimension(String dim) { this.f_19804_.m_135381_(BASE_DIMENSION, dim != null ? dim : ""); }
    public int getPropellers() { return this.f_19804_.m_135370_(PROPELLERS); }
    public void setPropellers(int count) { this.f_19804_.m_135381_(PROPELLERS, count); }
    public boolean hasTorch() { return this.f_19804_.m_135370_(HAS_TORCH); }
    public void setHasTorch(boolean has) { this.f_19804_.m_135381_(HAS_TORCH, has); }
    public boolean hasChest() { return this.f_19804_.m_135370_(HAS_CHEST); }
    public void setHasChest(boolean has) { this.f_19804_.m_135381_(HAS_CHEST, has); }
    public int getBattery() { return this.f_19804_.m_135370_(BATTERY); }
    /**
     * Clamped into 0..MAX_BATTERY: setBattery(-5) stores 0 and setBattery(250000) stores 240000.
     */
    public void setBattery(int ticks) { this.f_19804_.m_135381_(BATTERY, Math.max(0, Math.min(ticks, MAX_BATTERY))); }
    /**
     * Four or more counts as assembled. The interaction handler stops accepting propellers at 4.
     */
    public boolean isFullyAssembled() { return this.getPropellers() >= 4; }

    private void updateTorchLight() {
        if (this.f_19853_.f_46443_) return;
        if (this.hasTorch() && this.getBattery() > 0) {
            BlockPos currentPos = this.m_142538_();
            // If the drone's own block is occupied (m_60795_ false) by something other than the
            // light block, the block above is tried instead.
            if (!this.f_19853_.m_8055_(currentPos).m_60795_() && this.f_19853_.m_8055_(currentPos).m_60734_() != Blocks.f_152480_) {
                currentPos = currentPos.m_7494_();
            }
            // The light is replaced only when the target position changes, so a hovering drone
            // does not rewrite the block every update. The old light is removed before the new one
            // is placed.
            if (this.lastLightPos == null || !this.lastLightPos.equals(currentPos)) {
                if (this.lastLightPos != null) removeLight(this.lastLightPos);
                BlockState state = this.f_19853_.m_8055_(currentPos);
                // Places the light block at level 14 with update flag 3. If the target is neither
                // air nor an existing light, no light is placed and tracking is cleared.
                if (state.m_60795_() || state.m_60734_() == Blocks.f_152480_) {
                    this.f_19853_.m_7731_(currentPos, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 14), 3);
                    this.lastLightPos = currentPos;
                } else {
                    this.lastLightPos = null;
                }
            }
        } else {
            if (this.lastLightPos != null) {
                removeLight(this.lastLightPos);
                this.lastLightPos = null;
            }
        }
    }

    private void removeLight(BlockPos pos) {
        // Only removes the block if it is still the light block, so anything placed over that spot
        // since then is left alone.
        if (pos != null && this.f_19853_.m_8055_(pos).m_60713_(Blocks.f_152480_)) {
            this.f_19853_.m_7471_(pos, false);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // While the drone is unowned, the first interaction only binds it. The item in hand is not
        // used, even if it is a part. Binding is refused if the player already owns a live drone
        // anywhere on the server.
        if (!this.f_19853_.f_46443_ && this.getOwnerUUID() == null) {
            if (hasPlayerOwnedDrone(this.f_19853_, player.m_142081_())) {
                player.m_6352_(new TextComponent("§c[Copper Drone] У вас уже есть привязанный дрон! Вы не можете привязать ещё одного."), player.m_142081_());
                return InteractionResult.FAIL;
            }
            this.setOwnerUUID(player.m_142081_());
            player.m_6352_(new TextComponent("§aДрон успешно привязан к вам!"), player.m_142081_());
            return InteractionResult.SUCCESS;
        }

        // Sneaking with an empty hand takes the torch back, clears its light and hands a torch
        // item to the player via m_36356_.
        if (player.m_6144_() && itemStack.m_41619_() && this.hasTorch()) {
            if (!this.f_19853_.f_46443_) {
                this.setHasTorch(false);
                if (this.lastLightPos != null) {
                    removeLight(this.lastLightPos);
                    this.lastLightPos = null;
                }
                player.m_36356_(new ItemStack(Items.f_42000_));
            }
            // The branches below consume one item only when f_46443_ is false, and they return
            // m_19078_ of that flag on both sides.
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }

        if (itemStack.m_150930_(ModItems.IRON_PROPELLER.get()) && this.getPropellers() < 4) {
            if (!this.f_19853_.f_46443_) { this.setPropellers(this.getPropellers() + 1); itemStack.m_41774_(1); }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        if (itemStack.m_150930_(Items.f_42000_) && !this.hasTorch()) {
            if (!this.f_19853_.f_46443_) { this.setHasTorch(true); itemStack.m_41774_(1); }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        if (itemStack.m_150930_(Items.f_42009_) && !this.hasChest()) {
            if (!this.f_19853_.f_46443_) { this.setHasChest(true); itemStack.m_41774_(1); }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        // A spare battery is accepted if either the charge or the health is below maximum, and it
        // restores both to full.
        if (itemStack.m_150930_(ModItems.SPARE_BATTERY.get()) && (this.getBattery() < MAX_BATTERY || this.m_21223_() < this.m_21233_())) {
            if (!this.f_19853_.f_46443_) {
                this.setBattery(MAX_BATTERY);
                this.m_5634_(this.m_21233_());
                itemStack.m_41774_(1);
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        // Reached only when no earlier branch matched. The menu is built directly on inventory, so
        // changes made in the menu change the drone's own contents.
        if (this.hasChest() && !player.m_6144_()) {
            if (!this.f_19853_.f_46443_) {
                player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, p) -> ChestMenu.m_39237_(containerId, playerInventory, this.inventory), new TranslatableComponent("container.chest")));
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    public static class DroneTeleporter implements ITeleporter {
        private final Vec3 targetPos;
        public DroneTeleporter(Vec3 targetPos) { this.targetPos = targetPos; }
        @Override
        public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
            // Passing false to repositionEntity gets the moved entity, which is then placed at the
            // fixed target. It keeps the yaw it is given and its own current pitch.
            Entity repositionedEntity = repositionEntity.apply(false);
            if (repositionedEntity != null) {
                repositionedEntity.m_7678_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, yaw, repositionedEntity.m_146909_());
            }
            return repositionedEntity;
        }
    }

    public static class CollectItemsGoal extends Goal {
        private final CyraNorEntity drone;
        private ItemEntity targetItem;
        private int pickupTimer = 0;

        public CollectItemsGoal(CyraNorEntity drone) {
            this.drone = drone;
            // Claiming MOVE and LOOK keeps the other movement goals from running at the same time.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        /**
         * Returns true at the first empty slot, or at a slot holding a matching stack below its
         * limit. For example, with every slot full of 64-item stacks except one cobblestone slot
         * at 30, cobblestone can be stored but dirt cannot.
         */
        private boolean canStoreItem(ItemStack stackToStore) {
            for (int i = 0; i < drone.inventory.m_6643_(); i++) {
                ItemStack slotStack = drone.inventory.m_8020_(i);
                if (slotStack.m_41619_()) return true;
                if (ItemStack.m_150942_(slotStack, stackToStore) && slotStack.m_41613_() < slotStack.m_41741_()) return true;
            }
            return false;
        }

        private boolean isHazardousPos(BlockPos pos) {
            BlockState state = drone.f_19853_.m_8055_(pos);
            BlockState below = drone.f_19853_.m_8055_(pos.m_7495_());
            // Checks a fixed set of blocks at the item's position and just below it, plus one
            // fluid tag. Items found there are never targeted, and a target that moves into one of
            // these spots is dropped.
            return state.m_60713_(Blocks.f_49991_) || drone.f_19853_.m_6425_(pos).m_76153_(FluidTags.f_13132_) ||
                    state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_) ||
                    state.m_60713_(Blocks.f_50128_) || below.m_60713_(Blocks.f_50128_) ||
                    state.m_60713_(Blocks.f_50450_) || below.m_60713_(Blocks.f_50450_) || state.m_60713_(Blocks.f_50685_);
        }

        @Override
        public boolean m_8036_() {
            if (drone.isStayingAtBase() || !drone.hasChest() || !drone.isFullyAssembled() || drone.getBattery() <= 0) return false;
            // Looks in the drone's bounding box grown by 8. It takes the first live,
            // non-hazardous, storable item in list order, which is not necessarily the closest
            // one.
            List<ItemEntity> items = drone.f_19853_.m_45976_(ItemEntity.class, drone.m_142469_().m_82400_(8.0D));
            for (ItemEntity item : items) {
                if (!item.m_6084_() || isHazardousPos(item.m_142538_())) continue;
                if (canStoreItem(item.m_32055_())) { targetItem = item; return true; }
            }
            return false;
        }

        @Override
        public void m_8056_() { drone.setLanded(false); }

        @Override
        public void m_8037_() {
            // Any invalid target just clears the picking flag for this update.
            if (targetItem == null || !targetItem.m_6084_() || isHazardousPos(targetItem.m_142538_()) || !canStoreItem(targetItem.m_32055_())) {
                drone.setPickingUp(false);
                return;
            }
            drone.m_21563_().m_24960_(targetItem, 30.0F, 30.0F);
            drone.m_21573_().m_26519_(targetItem.m_20185_(), targetItem.m_20186_() + 0.2, targetItem.m_20189_(), 1.2D);
            // Once m_20280_ to the item is below 2.5, the item is only taken after 6 consecutive
            // close updates. Drifting away resets the count.
            if (drone.m_20280_(targetItem) < 2.5D) {
                drone.setPickingUp(true);
                pickupTimer++;
                if (pickupTimer >= 6) {
                    // Whatever m_19173_ could not store stays on the ground. A 64-item stack with
                    // room for 20 leaves 44 in the item entity, which is removed only when nothing
                    // is left over.
                    ItemStack remainder = drone.inventory.m_19173_(targetItem.m_32055_());
                    if (remainder.m_41619_()) {
                        drone.f_19853_.m_6263_(null, drone.m_20185_(), drone.m_20186_(), drone.m_20189_(), SoundEvents.f_12019_, SoundSource.NEUTRAL, 0.8F, 1.5F);
                        targetItem.m_146870_();
                    } else {
                        targetItem.m_32045_(remainder);
                    }
                    drone.setPickingUp(false);
                    pickupTimer = 0;
                }
            } else {
                drone.setPickingUp(false);
                pickupTimer = 0;
            }
        }

        @Override
        public void m_8041_() { drone.setPickingUp(false); pickupTimer = 0; }
    }

    public static class StayAtBaseGoal extends Goal {
        private final CyraNorEntity drone;
        public StayAtBaseGoal(CyraNorEntity drone) { this.drone = drone; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
        @Override
        public boolean m_8036_() { return drone.isStayingAtBase() && drone.getBasePos().isPresent() && drone.isFullyAssembled() && drone.getBattery() > 0; }

        @Override
        public void m_8037_() {
            if (drone.f_19853_.f_46443_) return;

            String baseDimStr = drone.getBaseDimension();
            // If a base level id is recorded and differs from the current level, the drone moves
            // there to the block above the base centre. A base at (10, 64, -5) gives (10.5, 65.0,
            // -4.5). If the level cannot be resolved, it falls through to the local logic.
            if (!baseDimStr.isEmpty() && drone.f_19853_.m_142572_() != null && drone.getBasePos().isPresent()) {
                String currentDimStr = drone.f_19853_.m_46472_().m_135782_().toString();
                if (!currentDimStr.equals(baseDimStr)) {
                    ResourceLocation dimLoc = new ResourceLocation(baseDimStr);
                    ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_, dimLoc);
                    ServerLevel targetLevel = drone.f_19853_.m_142572_().m_129880_(key);
                    if (targetLevel != null) {
                        BlockPos bPos = drone.getBasePos().get();
                        Vec3 targetVec = new Vec3(bPos.m_123341_() + 0.5, bPos.m_123342_() + 1.0, bPos.m_123343_() + 0.5);
                        drone.changeDimension(targetLevel, new DroneTeleporter(targetVec));
                        return;
                    }
                }
            }

            BlockPos base = drone.getBasePos().get();
            BlockPos chargerPos = null;
            // Searches a 17x7x17 box centred on the base and takes the first charger the iteration
            // reaches.
            for (BlockPos p : BlockPos.m_121940_(base.m_142082_(-8, -3, -8), base.m_142082_(8, 3, 8))) {
                if (drone.f_19853_.m_8055_(p).m_60734_() instanceof DroneChargerBlock || drone.f_19853_.m_8055_(p).m_60734_() instanceof CyraNorChargerBlock) {
                    chargerPos = p.m_7949_(); break;
                }
            }

            if (chargerPos != null) {
                double targetX = chargerPos.m_123341_() + 0.5; double targetY = chargerPos.m_123342_() + 0.2; double targetZ = chargerPos.m_123343_() + 0.5;
                double distSqr = drone.m_20275_(targetX, targetY, targetZ);
                // The drone flies to 0.2 above the charger block. Within a squared distance of 0.4
                // it snaps there, lands and stops, and the charger check in m_8119_ then recharges
                // it.
                if (distSqr > 0.4D) { drone.setLanded(false); drone.m_21573_().m_26519_(targetX, targetY, targetZ, 1.5D); }
                else { drone.setLanded(true); drone.m_6034_(targetX, targetY, targetZ); drone.m_20256_(Vec3.f_82478_); }
            } else {
                double targetX = base.m_123341_() + 0.5; double targetZ = base.m_123343_() + 0.5;
                BlockPos groundPos = base;
                while (drone.f_19853_.m_8055_(groundPos).m_60795_() && groundPos.m_123342_() > drone.f_19853_.m_141937_()) groundPos = groundPos.m_7495_();
                double distXZ = Math.pow(drone.m_20185_() - targetX, 2) + Math.pow(drone.m_20189_() - targetZ, 2);
                // It approaches at 1.2 above the ground block until the squared horizontal
                // distance is at most 0.5 (an offset of 0.6 on one axis gives 0.36). It then sinks
                // with m_20242_ false and lands once m_20096_ is true.
                if (distXZ > 0.5D) { drone.setLanded(false); drone.m_21573_().m_26519_(targetX, groundPos.m_123342_() + 1.2, targetZ, 1.5D); }
                else if (!drone.m_20096_()) {
                    drone.setLanded(false); drone.m_20242_(false); drone.m_21573_().m_26519_(targetX, groundPos.m_123342_() + 0.1, targetZ, 1.0D);
                } else { drone.setLanded(true); drone.m_20256_(Vec3.f_82478_); }
            }
        }
    }

    public static class FollowOwnerGoal extends Goal {
        private final CyraNorEntity drone;
        private Player owner;
        private int stuckTicks = 0;

        public FollowOwnerGoal(CyraNorEntity drone) { this.drone = drone; this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean m_8036_() {
            // Requires follow mode, full assembly and charge. A player for whom m_5833_ is true is
            // not followed.
            if (drone.isStayingAtBase() || !drone.isFullyAssembled() || drone.getBattery() <= 0) return false;

            UUID ownerUuid = drone.getOwnerUUID();
            if (ownerUuid == null) return false;

            // The server player list is tried first, so an owner in another level is still found.
            // The current level's own lookup is the fallback.
            if (drone.f_19853_.m_142572_() != null) {
                ServerPlayer serverPlayer = drone.f_19853_.m_142572_().m_6846_().m_11259_(ownerUuid);
                if (serverPlayer != null && !serverPlayer.m_5833_()) {
                    this.owner = serverPlayer;
                    return true;
                }
            }

            Player player = drone.f_19853_.m_46003_(ownerUuid);
            if (player != null && !player.m_5833_()) {
                this.owner = player;
                return true;
            }
            return false;
        }

        @Override
        public void m_8037_() {
            if (owner == null) return;

            // When the owner is in another level, the drone moves to the owner's position 0.8 up.
            // The distance logic runs only once both are in the same level.
            if (!drone.f_19853_.f_46443_ && owner.f_19853_ != drone.f_19853_) {
                if (owner instanceof ServerPlayer serverPlayer) {
                    ServerLevel ownerLevel = (ServerLevel) serverPlayer.f_19853_;
                    Vec3 targetVec = new Vec3(owner.m_20185_(), owner.m_20186_() + 0.8, owner.m_20189_());
                    drone.changeDimension(ownerLevel, new DroneTeleporter(targetVec));
                    return;
                }
            }

            double distSqr = drone.m_20280_(owner);

            // Beyond a squared distance of 400, that is 20 blocks, the drone jumps straight to the
            // owner with m_6027_ instead of pathing.
            if (distSqr > 400.0D) {
                drone.m_6027_(owner.m_20185_(), owner.m_20186_() + 0.8, owner.m_20189_());
                return;
            }

            // Within a squared distance of 5 it stops navigating, halves its horizontal motion and
            // zeroes its vertical motion. No drain rate is set in this case.
            if (distSqr < 5.0D) {
                drone.m_21573_().m_26573_();
                Vec3 currentDelta = drone.m_20184_();
                drone.m_20334_(currentDelta.f_82479_ * 0.5D, 0.0D, currentDelta.f_82481_ * 0.5D);
                return;
            }

            drone.setLanded(false);
            drone.m_21563_().m_24960_(owner, 30.0F, 30.0F);

            double speedMultiplier = 1.2D;
            int batteryCost = 1;

            // The first matching tier wins, and m_21255_ overrides distance. A squared distance of
            // 50 without sprinting gives speed 1.4 and cost 2, 150 gives 2.0 and cost 4, and
            // m_21255_ true always gives 3.5 and cost 10.
            if (owner.m_21255_()) { speedMultiplier = 3.5D; batteryCost = 10; }
            else if (owner.m_20142_() || distSqr > 100.0) { speedMultiplier = 2.0D; batteryCost = 4; }
            else if (distSqr > 25.0) { speedMultiplier = 1.4D; batteryCost = 2; }
            drone.setDrainRate(batteryCost);

            double targetY = owner.m_20186_() + 1.2D;

            // Counts as stuck only while m_26577_ holds and the owner is more than 3 blocks away.
            // Up to 24 stuck updates it paths toward a gap, if one is found. From 25 to 44 it
            // pushes toward the owner at 0.3 horizontally and 0.25 upward. Past 50 it jumps to the
            // owner and the counter restarts.
            boolean isStuck = drone.m_21573_().m_26577_() && distSqr > 9.0;
            if (isStuck) {
                stuckTicks++;
                BlockPos gapPos = findGapNearOwner(owner.m_142538_());
                if (gapPos != null && stuckTicks < 25) {
                    drone.m_21573_().m_26519_(gapPos.m_123341_() + 0.5, gapPos.m_123342_() + 0.5, gapPos.m_123343_() + 0.5, speedMultiplier);
                } else if (stuckTicks >= 25 && stuckTicks < 45) {
                    Vec3 moveDir = new Vec3(owner.m_20185_() - drone.m_20185_(), 0, owner.m_20189_() - drone.m_20189_()).m_82541_().m_82490_(0.3D);
                    drone.m_20334_(moveDir.f_82479_, 0.25D, moveDir.f_82481_);
                }
            } else {
                stuckTicks = 0;
                drone.m_21573_().m_26519_(owner.m_20185_(), targetY, owner.m_20189_(), speedMultiplier);
            }

            if (stuckTicks > 50) {
                drone.m_6027_(owner.m_20185_(), owner.m_20186_() + 0.8, owner.m_20189_());
                stuckTicks = 0;
            }
        }

        private BlockPos findGapNearOwner(BlockPos ownerPos) {
            BlockPos bestPos = null;
            double minAreaDist = Double.MAX_VALUE;
            // Scans a 7x5x7 box around the owner, from one block below to three above. It keeps
            // the open position (air, or material failing m_76334_) nearest the drone by
            // m_123331_, and on ties the first one found is kept.
            for (BlockPos p : BlockPos.m_121940_(ownerPos.m_142082_(-3, -1, -3), ownerPos.m_142082_(3, 3, 3))) {
                BlockState state = drone.f_19853_.m_8055_(p);
                if (state.m_60795_() || !state.m_60767_().m_76334_()) {
                    double d = p.m_123331_(drone.m_142538_());
                    if (d < minAreaDist) { minAreaDist = d; bestPos = p.m_7949_(); }
                }
            }
            return bestPos;
        }

        /**
         * Resetting the drain rate here keeps a follow cost from carrying into the next drain.
         */
        @Override public void m_8041_() { stuckTicks = 0; drone.setDrainRate(1); }
    }

    public static class DroneRandomFlyingGoal extends WaterAvoidingRandomFlyingGoal {
        private final CyraNorEntity drone;
        public DroneRandomFlyingGoal(CyraNorEntity drone, double speed) { super(drone, speed); this.drone = drone; }
        /**
         * Adds stay mode, assembly and charge checks in front of the inherited conditions.
         */
        @Override public boolean m_8036_() { return !drone.isStayingAtBase() && drone.isFullyAssembled() && drone.getBattery() > 0 && super.m_8036_(); }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Propellers", this.getPropellers());
        compound.m_128405_("Battery", this.getBattery());
        compound.m_128379_("HasTorch", this.hasTorch());
        compound.m_128379_("HasChest", this.hasChest());
        compound.m_128379_("StayAtBase", this.isStayingAtBase());
        compound.m_128379_("IsLanded", this.isLanded());
        compound.m_128379_("IsPickingUp", this.isPickingUp());
        // BasePos and OwnerUUID are written only when set, and Inventory only while a chest is
        // fitted. lastLightPos, currentDrainRate and checkedSpawnLimit are not saved.
        this.getBasePos().ifPresent(pos -> compound.m_128365_("BasePos", NbtUtils.m_129224_(pos)));
        compound.m_128359_("BaseDimension", this.getBaseDimension());
        if (this.getOwnerUUID() != null) compound.m_128362_("OwnerUUID", this.getOwnerUUID());
        if (this.hasChest()) compound.m_128365_("Inventory", this.inventory.m_7927_());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Missing keys read back as 0 or false, and the battery passes through the setBattery
        // clamp.
        this.setPropellers(compound.m_128451_("Propellers"));
        this.setBattery(compound.m_128451_("Battery"));
        this.setHasTorch(compound.m_128471_("HasTorch"));
        this.setHasChest(compound.m_128471_("HasChest"));
        this.setStayAtBase(compound.m_128471_("StayAtBase"));
        this.setLanded(compound.m_128471_("IsLanded"));
        this.setPickingUp(compound.m_128471_("IsPickingUp"));
        // Order matters here: setBasePos stamps the current level's id, and the saved
        // BaseDimension read next overwrites it with the recorded one.
        if (compound.m_128441_("BasePos")) this.setBasePos(NbtUtils.m_129239_(compound.m_128469_("BasePos")));
        if (compound.m_128441_("BaseDimension")) this.setBaseDimension(compound.m_128461_("BaseDimension"));
        if (compound.m_128403_("OwnerUUID")) this.setOwnerUUID(compound.m_128342_("OwnerUUID"));
        // The list is read as compound tags (type 10) and loaded into the inventory whenever the
        // key is present.
        if (compound.m_128441_("Inventory")) this.inventory.m_7797_(compound.m_128437_("Inventory", 10));
    }
}
