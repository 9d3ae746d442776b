/*
 * Declares two key mappings in one shared category and adds them to the client options' key
 * mapping array during client setup. On every key input it sends a drone command packet to the
 * server: code 0 for the set-base key and code 1 for the toggle-mode key. The nested classes split
 * the work across two buses: registration listens on the mod bus and input handling listens on the
 * Forge bus.
 */
package com.cyranor.mod.client;

import com.cyranor.mod.network.ModNetwork;
import com.cyranor.mod.network.ServerboundDroneCommandPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.apache.commons.lang3.ArrayUtils;
import org.lwjgl.glfw.GLFW;

public class ClientKeyEvents {

    public static final String KEY_CATEGORY = "key.categories.cyranor";

    /**
     * KEYSYM binds by key code, with B as the default for setting the base and H as the default
     * for toggling the mode.
     */
    public static final KeyMapping SET_BASE_KEY = new KeyMapping(
            "key.cyranor.set_base",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            KEY_CATEGORY
    );

    public static final KeyMapping TOGGLE_MODE_KEY = new KeyMapping(
            "key.cyranor.toggle_mode",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            KEY_CATEGORY
    );

    @Mod.EventBusSubscriber(modid = "cyranor", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(() -> {
                // This runs inside enqueueWork, so the options array is replaced on the main
                // thread rather than from the setup handler.
                Minecraft mc = Minecraft.m_91087_();
                // Append the keys directly to the options' key mapping array
                mc.f_91066_.f_92059_ = ArrayUtils.add(mc.f_91066_.f_92059_, SET_BASE_KEY);
                // ArrayUtils.add returns a new array one element longer, so the field must be
                // reassigned each time; after both calls the set-base key sits just before the
                // toggle-mode key at the array's end.
                mc.f_91066_.f_92059_ = ArrayUtils.add(mc.f_91066_.f_92059_, TOGGLE_MODE_KEY);
            });
        }
    }

    @Mod.EventBusSubscriber(modid = "cyranor", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.KeyInputEvent event) {
            // Check keys and send packets
            if (SET_BASE_KEY.m_90859_()) {
                // The integer argument selects the command; 0 and 1 are the only values this class
                // ever sends.
                ModNetwork.sendToServer(new ServerboundDroneCommandPacket(0));
            }
            // The two checks are independent, so a single input event can send both packets,
            // set-base first.
            if (TOGGLE_MODE_KEY.m_90859_()) {
                ModNetwork.sendToServer(new ServerboundDroneCommandPacket(1));
            }
        }
    }
}
