/*
 * Opens one mod channel named cyranor:main and registers the serverbound drone command packet on
 * it as message 0; sendToServer passes any message object to that channel, so register must run
 * first.
 */
package com.cyranor.mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fmllegacy.network.NetworkRegistry;
import net.minecraftforge.fmllegacy.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides report version "1" and accept only an exact "1", so a peer with any other version
     * string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("cyranor", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        CHANNEL.registerMessage(0, ServerboundDroneCommandPacket.class,
                ServerboundDroneCommandPacket::encode, ServerboundDroneCommandPacket::decode, ServerboundDroneCommandPacket::handle);
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }
}
