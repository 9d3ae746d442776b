// Stand-in for Minecraft's CompoundTag: a map; a missing or mistyped key reads as the default.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new TreeMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128471_(String key) { return get(key, false); }
    public CompoundTag m_128469_(String key) { return get(key, new CompoundTag()); }
    public int m_128451_(String key) { return get(key, 0); }
    public double getDouble(String key) { return get(key, 0.0D); }
    public ListTag m_128437_(String key, int type) { return type == 10 ? get(key, new ListTag()) : new ListTag(); }
    public String m_128461_(String key) { return get(key, ""); }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag) instanceof Tag old ? old : null; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128362_(String key, UUID value) { tags.put(key, value); }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T fallback) {
        Object value = tags.get(key);
        // Only an exact class match is returned, so an int read as a double gives the default 0.0;
        // Minecraft converts between numeric tags.
        return fallback.getClass().isInstance(value) ? (T) value : fallback;
    }

    @Override
    public String toString() { return tags.toString(); }
}
