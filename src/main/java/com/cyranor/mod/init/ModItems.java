/*
 * Registers the drone's items in a deferred register and defines a creative tab that holds them.
 * The copper drone body is built as a CyraNorItem, which spawns drones when used, while the
 * propeller and spare battery are plain Item instances, and all three pass DRONE_TAB to their
 * properties. register must receive the mod event bus before any entry is read.
 */
package com.cyranor.mod.init;

import com.cyranor.mod.item.CyraNorItem;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fmllegacy.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = 
            DeferredRegister.create(ForgeRegistries.ITEMS, "cyranor");

    /**
     * The icon method reads COPPER_DRONE_BODY only when it is called, not during field
     * initialization, so the reference to a field declared below is allowed; calling it before
     * item registration has finished would fail at get().
     */
    public static final CreativeModeTab DRONE_TAB = new CreativeModeTab("cyranor_tab") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(COPPER_DRONE_BODY.get());
        }
    };

    public static final RegistryObject<Item> COPPER_DRONE_BODY = ITEMS.register("copper_drone_body",
            () -> new CyraNorItem(new Item.Properties().m_41491_(DRONE_TAB).m_41487_(1)));

    public static final RegistryObject<Item> IRON_PROPELLER = ITEMS.register("iron_propeller",
            () -> new Item(new Item.Properties().m_41491_(DRONE_TAB)));

    public static final RegistryObject<Item> SPARE_BATTERY = ITEMS.register("spare_battery",
            () -> new Item(new Item.Properties().m_41491_(DRONE_TAB).m_41487_(16)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
