// Stand-in for Minecraft's Player: hands, inventory, flags, the chat it was sent, the menu it opened.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    public final Inventory inventory = new Inventory();
    public final List<String> messages = new ArrayList<>();
    public boolean shiftKeyDown, sprinting, fallFlying, spectator;
    public ChestMenu containerMenu;
    private final Abilities abilities = new Abilities();
    /**
     * Held stacks are kept apart from the inventory; in Minecraft the main hand is the selected
     * inventory slot.
     */
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private int containerCounter;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public boolean m_36356_(ItemStack stack) { return inventory.m_19173_(stack).m_41619_(); }
    public Abilities m_150110_() { return abilities; }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean m_20142_() { return sprinting; }
    public boolean m_21255_() { return fallFlying; }
    public boolean m_5833_() { return spectator; }
    public void m_6352_(TextComponent message, UUID sender) { messages.add(message.getString()); }

    /**
     * Ids here keep growing from 1, while Minecraft cycles them from 1 to 100.
     */
    public OptionalInt m_5893_(SimpleMenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        return OptionalInt.of(containerMenu.containerId);
    }
}
