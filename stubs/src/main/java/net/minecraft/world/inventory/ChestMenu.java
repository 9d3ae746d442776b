// Stand-in for Minecraft's ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu {
    public final int containerId;
    public final SimpleContainer container;

    private ChestMenu(int containerId, SimpleContainer container) { this.containerId = containerId; this.container = container; }

    /**
     * The player inventory is dropped and the container's size is not checked, unlike Minecraft's.
     */
    public static ChestMenu m_39237_(int containerId, Inventory inventory, SimpleContainer container) { return new ChestMenu(containerId, container); }
}
