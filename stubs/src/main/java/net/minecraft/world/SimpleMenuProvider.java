// Stand-in for Minecraft's SimpleMenuProvider.
package net.minecraft.world;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuConstructor;

public class SimpleMenuProvider {
    private final MenuConstructor constructor;

    /**
     * The title is discarded here; Minecraft keeps it as the menu's display name.
     */
    public SimpleMenuProvider(MenuConstructor constructor, TranslatableComponent title) { this.constructor = constructor; }

    public ChestMenu createMenu(int containerId, Inventory inventory, Player player) { return constructor.createMenu(containerId, inventory, player); }
}
