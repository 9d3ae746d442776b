// Stand-in for Minecraft's SimpleContainer: slots that merge what is added.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }

    // fills matching stacks first, then empty slots; returns what did not fit
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (ItemStack slot : items) {
            if (slot.m_41619_() || !ItemStack.m_150942_(slot, rest)) continue;
            int moved = Math.min(rest.m_41613_(), slot.m_41741_() - slot.m_41613_());
            slot.m_41774_(-moved);
            rest.m_41774_(moved);
        }
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            if (items[i].m_41619_()) { items[i] = rest; rest = ItemStack.EMPTY; }
        }
        return rest;
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack stack : items) if (!stack.m_41619_()) list.add(stack.save(new CompoundTag()));
        return list;
    }

    public void m_7797_(ListTag list) {
        Arrays.fill(items, ItemStack.EMPTY);
        for (Tag tag : list) m_19173_(ItemStack.of((CompoundTag) tag));
    }
}
