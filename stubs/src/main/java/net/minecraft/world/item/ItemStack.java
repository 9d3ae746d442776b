// Stand-in for Minecraft's ItemStack, saved by the item's registry id.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item getItem() { return item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int m_41741_() { return item == null ? 64 : item.maxStackSize; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
    /**
     * An empty stack gives a new empty stack, where Minecraft's returns EMPTY.
     */
    public ItemStack copy() { return new ItemStack(item, count); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item; }

    /**
     * Count is written as an int; Minecraft writes a byte.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        tag.m_128405_("Count", count);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) { return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id"))), tag.m_128451_("Count")); }
}
