// Stand-in for Minecraft's Items, in the item registry.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42009_ = register("chest");
    public static final Item f_42000_ = register("torch");

    /**
     * Plain Items here; Minecraft's chest and torch are block items.
     */
    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
