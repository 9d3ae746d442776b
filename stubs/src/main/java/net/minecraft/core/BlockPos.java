// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int x, int y, int z) {
    public BlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_142300_(Direction direction) { return m_142082_(direction.dx, direction.dy, direction.dz); }
    public BlockPos m_7494_() { return m_142082_(0, 1, 0); }
    public BlockPos m_7495_() { return m_142082_(0, -1, 0); }
    public BlockPos m_7949_() { return this; }
    public double m_123331_(BlockPos other) { double dx = x - other.x, dy = y - other.y, dz = z - other.z; return dx * dx + dy * dy + dz * dz; }
    public String m_123344_() { return x + ", " + y + ", " + z; }

    // x fastest, then y, then z, as the game walks a box
    public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) {
        // Each position here is a new object, unlike Minecraft, which reuses one mutable position
        // through the iteration.
        List<BlockPos> all = new ArrayList<>();
        for (int z = from.z; z <= to.z; z++) for (int y = from.y; y <= to.y; y++) for (int x = from.x; x <= to.x; x++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
