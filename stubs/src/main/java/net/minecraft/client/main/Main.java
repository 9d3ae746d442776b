// Stand-in for Minecraft's launcher: loads the mods on the classpath, then plays a short session by registry names,
// printing each step's chat and the drone's saved data.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static final MinecraftServer server = new MinecraftServer();
    private static final ServerPlayer player = new ServerPlayer(server.overworld());

    /**
     * Unlike Minecraft's client main, which parses its arguments and starts the game, this one
     * ignores args and plays a scripted session.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, 0, -24), new BlockPos(24, 0, 24))) player.f_19853_.m_7731_(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("stone")).m_49966_(), 3);
        player.m_6034_(0.5D, 1.0D, 0.5D);
        server.m_6846_().placeNewPlayer(player);
        Minecraft.m_91087_().player = player;
        hold("cyranor:copper_drone_body", 1).getItem().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(2, 0, 0), Direction.UP));
        PathfinderMob drone = (PathfinderMob) player.f_19853_.entities.get(1);
        step("The drone body is used on the stone floor", 0, drone);
        hold("cyranor:iron_propeller", 4);
        for (int i = 0; i < 4; i++) drone.interact(player, InteractionHand.MAIN_HAND);
        hold("chest", 1);
        drone.interact(player, InteractionHand.MAIN_HAND);
        step("Four propellers and a chest are given to the drone", 0, drone);
        for (int i = 0; i < 60; i++) {
            player.m_6027_(player.x + 0.2D, player.y, player.z);
            server.tick();
        }
        step("The player walks 12 blocks off and the drone follows", 0, drone);
        for (int i = 0; i < 3; i++) player.f_19853_.m_7967_(new ItemEntity(player.f_19853_, player.x + 3 + i, 1.0D, player.z + 2, hold("torch", 5)));
        step("Three stacks of torches are dropped near the drone, which collects them", 80, drone);
        Minecraft.m_91087_().pressKey(66);
        step("B is pressed", 0, drone);
        Minecraft.m_91087_().pressKey(72);
        step("H is pressed; the drone flies back to its base and lands", 40, drone);
    }

    private static ItemStack hold(String item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item)), count));
        return player.m_21120_(InteractionHand.MAIN_HAND);
    }

    private static void step(String what, int ticks, PathfinderMob drone) {
        for (int i = 0; i < ticks; i++) server.tick();
        System.out.println("== " + what);
        player.messages.forEach(message -> System.out.println("  chat: " + message));
        player.messages.clear();
        System.out.printf("  drone, %.1f blocks from the player: %s%n", Math.sqrt(drone.m_20280_(player)), drone.save(new CompoundTag()));
    }
}
