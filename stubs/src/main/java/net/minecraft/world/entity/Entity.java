// Stand-in for Minecraft's Entity: position, motion, gravity, level, removal, dimension change and saving.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    public final EntityType<?> type;
    public final Random random = new Random();
    public Level f_19853_;
    public int f_19797_;
    public float f_19789_;
    public double x, y, z;
    public float yRot, xRot;
    public RemovalReason removalReason;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private Vec3 motion = Vec3.f_82478_;
    private boolean noGravity;
    private UUID uuid = UUID.randomUUID();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        m_8097_();
    }

    // what an entity adds to its synced data and its saved data (players and items on the ground: nothing here)
    protected void m_8097_() { }
    protected void m_7380_(CompoundTag tag) { }
    protected void m_7378_(CompoundTag tag) { }

    // mobs: their goals and navigation
    protected void aiStep() { }

    public void m_8119_() {
        f_19797_++;
        aiStep();
        Vec3 m = motion;
        if (m_20096_() && m.f_82480_ < 0) m = new Vec3(m.f_82479_, 0, m.f_82481_);
        else if (!noGravity && !m_20096_()) m = m.add(0, -0.08D, 0);
        BlockPos next = new BlockPos(x + m.f_82479_, y + m.f_82480_, z + m.f_82481_);
        // Motion into a solid block is dropped entirely here, rather than clipped per axis against
        // collision shapes as Minecraft's movement does.
        if (!next.equals(m_142538_()) && f_19853_.m_8055_(next).m_60767_().m_76334_()) m = Vec3.f_82478_;
        m_6034_(x + m.f_82479_, y + m.f_82480_, z + m.f_82481_);
        motion = m.m_82490_(0.91D);
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146909_() { return xRot; }
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_20096_() { return !f_19853_.m_8055_(m_142538_().m_7495_()).m_60795_(); }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }
    public double m_20275_(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public BlockPos m_142538_() { return new BlockPos(x, y, z); }
    public UUID m_142081_() { return uuid; }
    public MinecraftServer m_20194_() { return f_19853_.m_142572_(); }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }
    public void m_7334_(Entity other) { motion = motion.add((x - other.x) * 0.05D, 0, (z - other.z) * 0.05D); }
    public final void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public AABB m_142469_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        f_19853_.entities.remove(this);
    }

    public void moveToLevel(Level level) {
        f_19853_.entities.remove(this);
        level.m_7967_(this);
    }

    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        // The same object moves to the destination here; Minecraft creates a fresh copy there and
        // removes the original.
        return teleporter.placeEntity(this, (ServerLevel) f_19853_, destination, yRot, spawnPortal -> { moveToLevel(destination); return this; });
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", type.id);
        tag.m_128362_("UUID", uuid);
        // Position is saved as three separate doubles here; Minecraft writes a Pos list.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = tag.m_128342_("UUID");
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        m_7378_(tag);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
