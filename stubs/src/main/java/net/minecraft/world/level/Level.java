// Stand-in for Minecraft's Level: blocks (air where none is set), entities, queries by box and class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"));

    /**
     * Fixed at false, so code always takes its server-side branch.
     */
    public final boolean f_46443_ = false;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final MinecraftServer server;

    protected Level(ResourceKey<Level> dimension, MinecraftServer server) { this.dimension = dimension; this.server = server; }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_142572_() { return server; }
    /**
     * A fixed minimum height of 0 for every dimension.
     */
    public int m_141937_() { return 0; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public FluidState m_6425_(BlockPos pos) { return new FluidState(m_8055_(pos).m_60713_(Blocks.f_49991_) ? Fluid.LAVA : Fluid.EMPTY); }
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    public LevelEntityGetter<Entity> m_142646_() { return () -> entities; }
    /**
     * Plays nothing.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    /**
     * The flags are ignored and the result is always true, even when the state is unchanged, where
     * Minecraft's returns false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entity.f_19853_ = this;
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !(e instanceof Player player && player.m_5833_())); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_142469_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public Player m_46003_(UUID uuid) {
        for (Entity entity : entities) if (entity instanceof Player player && player.m_142081_().equals(uuid)) return player;
        return null;
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) if (entity.m_6084_() && entity.f_19853_ == this) entity.m_8119_();
    }
}
