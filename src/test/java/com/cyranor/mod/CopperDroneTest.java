/*
 * Exercises the copper drone end to end through ordinary game calls. JUnit makes a new instance
 * per test, so the field initializers give each test its own server, overworld, nether and joined
 * player, while mods load once for the class. Helpers spawn drones owned by that player, hold
 * stacks, run ticks and measure one tick of flight, and said checks chat in order. Many tests
 * compare several values as one list so a failure shows them all.
 */
package com.cyranor.mod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.cyranor.mod.block.DroneChargerBlock;
import com.cyranor.mod.client.ClientKeyEvents;
import com.cyranor.mod.entity.CyraNorEntity;
import com.cyranor.mod.init.ModBlocks;
import com.cyranor.mod.init.ModEntities;
import com.cyranor.mod.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// The jobs of the mod, loaded through the stand-in's loader, on a server with a stone floor and a player on it.
class CopperDroneTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerLevel nether = server.m_129880_(Level.NETHER);
    /**
     * Must stay below level: join writes the floor into level, and field initializers run top to
     * bottom, so an earlier position would see level still null.
     */
    final ServerPlayer player = join(0.5, 0.5);
    /**
     * Clicks the top face of floor block 3, 0, 0; the body test expects its drone at 3.5, 1.0,
     * 0.5, the centre of the block above.
     */
    final UseOnContext onFloor = new UseOnContext(player, MAIN_HAND, new BlockPos(3, 0, 0), Direction.UP);

    @BeforeAll
    static void loadMods() throws Exception { ModLoader.loadMods(); }

    /**
     * Lays a 61 by 61 stone floor at y 0 on every call, stands the player at height 1, adds them
     * to the player list and makes them the client player, so key presses act for the most
     * recently joined player.
     */
    ServerPlayer join(double x, double z) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-30, 0, -30), new BlockPos(30, 0, 30))) level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        ServerPlayer joined = new ServerPlayer(level);
        joined.m_6034_(x, 1, z);
        server.m_6846_().placeNewPlayer(joined);
        Minecraft.m_91087_().player = joined;
        return joined;
    }

    /**
     * Every drone made here is owned by the test player; tests needing an unowned one clear the
     * owner afterwards.
     */
    CyraNorEntity drone(double x, double y, double z, int propellers) {
        CyraNorEntity drone = ModEntities.COPPER_DRONE.get().m_20615_(level);
        drone.m_6034_(x, y, z);
        drone.setPropellers(propellers);
        drone.setOwnerUUID(player.m_142081_());
        level.m_7967_(drone);
        return drone;
    }

    /**
     * The box reaches 99 in every direction, past the whole floor, so a drone at x 40.5 is still
     * found.
     */
    List<CyraNorEntity> drones() { return level.m_6443_(CyraNorEntity.class, new AABB(-99, -99, -99, 99, 99, 99), d -> true); }

    /**
     * Returns the stack read back from the hand; tests read its count after interactions to see
     * what the drone took.
     */
    ItemStack hold(Item item, int count) {
        player.setItemInHand(MAIN_HAND, new ItemStack(item, count));
        return player.m_21120_(MAIN_HAND);
    }

    void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tick(); }

    /**
     * Gives the distance gained toward lower x in one tick, rounded to one decimal, and the
     * battery spent: moving from 6.5 to 5.7 gives round(8.0) / 10 = 0.8, so a positive value means
     * toward a player at lower x.
     */
    List<Number> movedAndDrained(CyraNorEntity drone) {
        double x = drone.x;
        int battery = drone.getBattery();
        tick(1);
        return List.of(Math.round((x - drone.x) * 10) / 10.0, battery - drone.getBattery());
    }

    ItemEntity drop(double x, double z, Item item, int count) {
        ItemEntity dropped = new ItemEntity(level, x, 1, z, new ItemStack(item, count));
        level.m_7967_(dropped);
        return dropped;
    }

    void set(int x, int y, int z, Block block) { level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3); }

    /**
     * Checks the whole chat so far, in order: the count must match exactly and each message must
     * contain its fragment, so a second call in one test must repeat the earlier fragments.
     */
    void said(ServerPlayer to, String... parts) {
        assertEquals(parts.length, to.messages.size(), to.messages.toString());
        for (int i = 0; i < parts.length; i++) assertTrue(to.messages.get(i).contains(parts[i]), to.messages.get(i));
    }

    // Load
    @Test
    void theModRegistersItsContentAndItsClientSide() {
        for (String item : List.of("copper_drone_body", "iron_propeller", "spare_battery", "drone_charger")) assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("cyranor", item)), item);
        assertInstanceOf(DroneChargerBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("cyranor", "drone_charger")));
        assertSame(ModEntities.COPPER_DRONE.get(), ForgeRegistries.ENTITIES.getValue(new ResourceLocation("cyranor", "copper_drone")));
        // A fresh drone's health of 20 needs the attribute set that CyraNorMod supplies during
        // attribute creation.
        assertEquals(20.0F, ModEntities.COPPER_DRONE.get().m_20615_(level).m_21223_());
        assertSame(ModItems.COPPER_DRONE_BODY.get(), ModItems.DRONE_TAB.getIconItem().getItem());
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.DRONE_CHARGER.get()));
        assertNotNull(Minecraft.m_91087_().createRenderer(ModEntities.COPPER_DRONE.get()).getModel());
        // pressKey finds keys through these option mappings, so the key tests below depend on both
        // being there.
        assertTrue(List.of(Minecraft.m_91087_().f_91066_.f_92059_).containsAll(List.of(ClientKeyEvents.SET_BASE_KEY, ClientKeyEvents.TOGGLE_MODE_KEY)));
    }

    // The drone's own rules
    @Test
    void theDroneBodySpawnsOneOwnedDronePerPlayer() {
        ItemStack body = hold(ModItems.COPPER_DRONE_BODY.get(), 2);
        // The spawned drone copies this yaw, as the expected 90.0F shows.
        player.yRot = 90.0F;
        assertEquals(InteractionResult.CONSUME, body.getItem().m_6225_(onFloor));
        CyraNorEntity drone = drones().get(0);
        assertEquals(List.of(3.5, 1.0, 0.5, 90.0F, player.m_142081_(), 1), List.of(drone.x, drone.y, drone.z, drone.yRot, drone.getOwnerUUID(), body.m_41613_()));
        // Fails because the player already owns the drone just made; the stack stays at 1 and no
        // second drone appears.
        assertEquals(InteractionResult.FAIL, body.getItem().m_6225_(onFloor));
        assertEquals(List.of(1, 1), List.of(drones().size(), body.m_41613_()));
        said(player, "создан", "Лимит: 1");
    }

    @Test
    void inCreativeTheBodyIsKept() {
        // With this ability flag on, the use still spawns a drone but the stack keeps its count of
        // 1.
        player.m_150110_().f_35937_ = true;
        ItemStack body = hold(ModItems.COPPER_DRONE_BODY.get(), 1);
        body.getItem().m_6225_(onFloor);
        assertEquals(List.of(1, 1), List.of(drones().size(), body.m_41613_()));
    }

    @Test
    void aRightClickBindsAnUnownedDroneUnlessThePlayerOwnsOne() {
        CyraNorEntity first = drone(2.5, 1, 0.5, 0), second = drone(-2.5, 1, 0.5, 0);
        first.setOwnerUUID(null);
        second.setOwnerUUID(null);
        // Order matters: once the first bind succeeds the player owns a drone, so the second bind
        // fails and that drone stays unowned.
        assertEquals(InteractionResult.SUCCESS, first.interact(player, MAIN_HAND));
        assertEquals(InteractionResult.FAIL, second.interact(player, MAIN_HAND));
        assertEquals(List.of(player.m_142081_()), List.of(first.getOwnerUUID()));
        assertNull(second.getOwnerUUID());
        said(player, "привязан к вам", "уже есть привязанный");
    }

    @Test
    void propellersTorchChestAndBatteryAreFitted() {
        CyraNorEntity drone = drone(2.5, 1, 0.5, 0);
        ItemStack propellers = hold(ModItems.IRON_PROPELLER.get(), 5);
        // Five clicks with five propellers: four fit, the fifth finds the drone full and takes
        // none, leaving 1 in hand.
        for (int i = 0; i < 5; i++) drone.interact(player, MAIN_HAND);
        hold(Items.f_42000_, 1);
        drone.interact(player, MAIN_HAND);
        hold(Items.f_42009_, 1);
        drone.interact(player, MAIN_HAND);
        assertEquals(List.of(4, 1, true, true), List.of(drone.getPropellers(), propellers.m_41613_(), drone.hasTorch(), drone.hasChest()));
        ItemStack batteries = hold(ModItems.SPARE_BATTERY.get(), 2);
        // MAX_BATTERY is also the starting charge, so this click is refused.
        drone.interact(player, MAIN_HAND);
        assertEquals(2, batteries.m_41613_(), "a full drone takes no battery");
        drone.setBattery(5);
        // Health drops from 20 to 15; a single spare battery then refills to MAX_BATTERY and heals
        // back to 20, using one of the two.
        drone.hurt(DamageSource.GENERIC, 5.0F);
        drone.interact(player, MAIN_HAND);
        assertEquals(List.of(CyraNorEntity.MAX_BATTERY, 20.0F, 1), List.of(drone.getBattery(), drone.m_21223_(), batteries.m_41613_()));
    }

    @Test
    void anEmptyHandTakesTheTorchWhenSneakingAndOpensTheChestOtherwise() {
        CyraNorEntity drone = drone(2.5, 1, 0.5, 0);
        drone.setHasTorch(true);
        drone.setHasChest(true);
        // One tick lets the drone place its light first, so the air check after removing the torch
        // proves that the light was cleared.
        tick(1);
        player.shiftKeyDown = true;
        // The hand is empty because nothing was held; sneaking takes the torch into the first
        // inventory slot.
        drone.interact(player, MAIN_HAND);
        assertFalse(drone.hasTorch());
        assertTrue(level.m_8055_(drone.m_142538_()).m_60795_(), "its light goes with the torch");
        assertTrue(player.inventory.m_8020_(0).m_150930_(Items.f_42000_));
        player.shiftKeyDown = false;
        // Without sneaking, the same empty hand opens a menu backed by the drone's own 27-slot
        // inventory.
        drone.interact(player, MAIN_HAND);
        assertSame(drone.inventory, player.containerMenu.container);
        assertEquals(27, player.containerMenu.container.m_6643_());
    }

    @Test
    void anAssembledDroneFliesOnItsBatteryAndLandsWhenItIsEmpty() {
        CyraNorEntity drone = drone(2.5, 3, 0.5, 4);
        // One tick of flight turns gravity off and spends 1 from the starting MAX_BATTERY.
        tick(1);
        assertEquals(List.of(true, CyraNorEntity.MAX_BATTERY - 1), List.of(drone.isNoGravity(), drone.getBattery()));
        drone.setBattery(0);
        // With the battery at 0, one tick is enough to land.
        tick(1);
        assertTrue(drone.isLanded());
    }

    @Test
    void anEmptyDroneWarnsThePlayersNearItOrElseItsOwnerEvery200Ticks() {
        // The drone is 20 blocks from the owner; the second player joins 2 blocks from it.
        drone(20.5, 1, 0.5, 4).setBattery(0);
        ServerPlayer near = join(22.5, 0.5);
        // No warning before the 200th tick; it then goes only to the nearby player.
        tick(199);
        assertTrue(near.messages.isEmpty());
        tick(1);
        said(near, "батарея разряжена");
        assertTrue(player.messages.isEmpty());
        // Moved 41 blocks away, that player no longer counts, so 200 ticks later the warning goes
        // to the owner and both chats hold one warning each.
        near.m_6034_(-20.5, 1, 0.5);
        tick(200);
        assertEquals(near.messages, player.messages);
    }

    @Test
    void overAChargerItChargesAndHeals() {
        set(5, 1, 5, ModBlocks.DRONE_CHARGER.get());
        // The charger fills block 5, 1, 5 and the drone floats at 2.2, just above it.
        CyraNorEntity drone = drone(5.5, 2.2, 5.5, 0);
        drone.setBattery(1000);
        drone.hurt(DamageSource.GENERIC, 5.0F);
        // After 20 ticks the battery is 1000 + 20 × 600 = 13000, so 600 per tick with nothing
        // drained, and health has risen from 15 to 16.
        tick(20);
        assertEquals(List.of(1000 + 20 * 600, 16.0F), List.of(drone.getBattery(), drone.m_21223_()));
    }

    @Test
    void aSecondDroneOfTheSameOwnerIsDiscardedAtItsThirdTick() {
        CyraNorEntity first = drone(2.5, 1, 0.5, 0);
        // Five ticks first make the first drone the older one; the newer drone is the one removed.
        tick(5);
        CyraNorEntity second = drone(-2.5, 1, 0.5, 0);
        // The second drone is still alive after two ticks; the third removes it and reports the
        // exceeded limit.
        tick(2);
        assertTrue(second.m_6084_());
        tick(1);
        assertEquals(List.of(true, false), List.of(first.m_6084_(), second.m_6084_()));
        said(player, "Превышен лимит");
    }

    @Test
    void withATorchItKeepsALightOfLevel14WhereItIsOrAboveIt() {
        CyraNorEntity drone = drone(2.5, 1, 0.5, 0);
        drone.setHasTorch(true);
        // Light level 14 sits in the drone's own block, 2, 1, 0.
        tick(1);
        assertEquals(14, level.m_8055_(new BlockPos(2, 1, 0)).getValue(LightBlock.f_153657_));
        set(6, 1, 0, ModBlocks.DRONE_CHARGER.get());
        // Now inside the charger's block at 6, 1, 0, so the light moves up to 6, 2, 0 and the old
        // one is cleared.
        drone.m_6034_(6.5, 1.2, 0.5);
        tick(1);
        assertTrue(level.m_8055_(new BlockPos(2, 1, 0)).m_60795_());
        assertTrue(level.m_8055_(new BlockPos(6, 2, 0)).m_60713_(Blocks.f_152480_));
    }

    @Test
    void theLightGoesWithTheTorchOrTheDrone() {
        // Three ways to end: taking the torch, 20 damage, which equals full health, and discarding
        // the entity.
        List<Consumer<CyraNorEntity>> ends = List.of(d -> d.setHasTorch(false), d -> d.hurt(DamageSource.GENERIC, 20.0F), Entity::m_146870_);
        for (int i = 0; i < ends.size(); i++) {
            // Each case uses a fresh drone 3 blocks further along x, so light left by an earlier
            // case cannot hide a failure.
            CyraNorEntity drone = drone(3 * i + 2.5, 1, 5.5, 0);
            // Unowned, so the one-drone limit cannot remove these drones before each case is
            // checked.
            drone.setOwnerUUID(null);
            drone.setHasTorch(true);
            tick(1);
            assertTrue(level.m_8055_(drone.m_142538_()).m_60713_(Blocks.f_152480_));
            ends.get(i).accept(drone);
            tick(1);
            assertTrue(level.m_8055_(drone.m_142538_()).m_60795_(), "case " + i);
        }
    }

    @Test
    void aDeadDroneDropsWhatItsChestHolds() {
        CyraNorEntity drone = drone(2.5, 1, 0.5, 0);
        drone.setHasChest(true);
        drone.inventory.m_19173_(new ItemStack(Items.f_42000_, 7));
        // 20 damage kills it from full health, and the chest's stack of 7 appears as an item
        // entity within 1 block of its box.
        drone.hurt(DamageSource.GENERIC, 20.0F);
        ItemStack drop = level.m_45976_(ItemEntity.class, drone.m_142469_().m_82400_(1)).get(0).m_32055_();
        assertEquals(List.of(false, true, 7), List.of(drone.m_6084_(), drop.m_150930_(Items.f_42000_), drop.m_41613_()));
    }

    @Test
    void everyFieldSurvivesSaveAndLoad() {
        CyraNorEntity drone = drone(2.5, 1, 0.5, 3);
        drone.setBattery(1234);
        drone.setHasTorch(true);
        drone.setHasChest(true);
        drone.setStayAtBase(true);
        drone.setLanded(true);
        drone.setPickingUp(true);
        drone.setBasePos(new BlockPos(4, 5, 6));
        drone.inventory.m_19173_(new ItemStack(Items.f_42000_, 7));
        // Created in the nether, yet the loaded base dimension reads overworld, so that value
        // comes from the saved data rather than from the copy's level.
        CyraNorEntity c = ModEntities.COPPER_DRONE.get().m_20615_(nether);
        c.load(drone.save(new CompoundTag()));
        assertEquals(List.of(3, 1234, true, true, true, true, true, Optional.of(new BlockPos(4, 5, 6)), "minecraft:overworld", player.m_142081_(), 7),
                List.of(c.getPropellers(), c.getBattery(), c.hasTorch(), c.hasChest(), c.isStayingAtBase(), c.isLanded(), c.isPickingUp(), c.getBasePos(), c.getBaseDimension(), c.getOwnerUUID(), c.inventory.m_8020_(0).m_41613_()));
    }

    // Its goals
    @Test
    void anAssembledDroneFollowsItsOwnerAndStaysClose() {
        CyraNorEntity drone = drone(8.5, 2, 0.5, 4);
        // Starting 8 blocks off, within 40 ticks m_20280_ to the owner falls below 5, and it does
        // so again after the owner moves to the other side.
        tick(40);
        assertTrue(drone.m_20280_(player) < 5.0D);
        player.m_6034_(-5.5, 1, 0.5);
        tick(40);
        assertTrue(drone.m_20280_(player) < 5.0D);
    }

    @Test
    void itGoesFasterAndDrainsMoreWhenTheOwnerSprintsOrGlides() {
        CyraNorEntity drone = drone(6.5, 2.2, 0.5, 4);
        // One tick first so the drone is already in flight before the measured ticks.
        tick(1);
        player.sprinting = true;
        // Sprinting: 0.8 blocks toward the owner and 4 battery in one tick.
        assertEquals(List.of(0.8, 4), movedAndDrained(drone));
        player.fallFlying = true;
        // Gliding with sprinting still on: 1.4 blocks and 10 battery in one tick.
        assertEquals(List.of(1.4, 10), movedAndDrained(drone));
    }

    @Test
    void itTeleportsToItsOwnerWhenFarOrStuckAndFollowsIntoAnotherDimension() {
        CyraNorEntity drone = drone(25.5, 2, 0.5, 4);
        drone.setHasTorch(true);
        // 25 blocks is far enough that one tick teleports it to 0.5, 1.8, 0.5, 0.8 above the
        // owner's feet.
        tick(1);
        assertEquals(List.of(0.5, 1.8, 0.5), List.of(drone.x, drone.y, drone.z));
        // A stone wall at x 3, 11 blocks wide and 12 high, between the drone's new spot at 6.5 and
        // the owner.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(3, 1, -5), new BlockPos(3, 12, 5))) level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        drone.m_6034_(6.5, 2, 0.5);
        tick(30);
        assertTrue(drone.x > 3, "the wall holds it");
        // After 30 more ticks behind the wall it is close to the owner again, so being stuck led
        // to a teleport.
        tick(30);
        assertTrue(drone.m_20280_(player) < 5.0D);
        BlockPos lit = drone.m_142538_();
        assertTrue(level.m_8055_(lit).m_60713_(Blocks.f_152480_));
        player.moveToLevel(nether);
        // One tick after the owner changes dimension the drone is in the nether at the same height
        // 1.8, and its light in the overworld is gone.
        tick(1);
        assertSame(nether, drone.f_19853_);
        assertEquals(1.8, drone.y);
        assertTrue(level.m_8055_(lit).m_60795_(), "its light does not stay behind");
    }

    @Test
    void withAChestItCollectsNearbyItems() {
        CyraNorEntity drone = drone(3.5, 2, 0.5, 4);
        ItemEntity torches = drop(6.5, 4.5, Items.f_42000_, 5);
        // Without a chest, the stack 3 blocks along x and 4 along z stays for 30 ticks.
        tick(30);
        assertTrue(torches.m_6084_(), "no chest, no collecting");
        drone.setHasChest(true);
        // With a chest, the same 30 ticks are enough to take all 5 into slot 0.
        tick(30);
        assertFalse(torches.m_6084_());
        assertEquals(5, drone.inventory.m_8020_(0).m_41613_());
    }

    @Test
    void whatTheFullChestCannotTakeStaysOnTheGround() {
        CyraNorEntity drone = drone(3.5, 2, 0.5, 4);
        drone.setHasChest(true);
        // 26 full stacks plus one of 60 fill all 27 slots, leaving room for just 4 more of the
        // second item in slot 26.
        for (int i = 0; i < 26; i++) drone.inventory.m_19173_(new ItemStack(Items.f_42009_, 64));
        drone.inventory.m_19173_(new ItemStack(Items.f_42000_, 60));
        ItemEntity torches = drop(6.5, 4.5, Items.f_42000_, 10);
        tick(40);
        // So 4 of the 10 are taken and 6 stay on the ground.
        assertEquals(List.of(true, 6, 64), List.of(torches.m_6084_(), torches.m_32055_().m_41613_(), drone.inventory.m_8020_(26).m_41613_()));
    }

    @Test
    void itemsInLavaFireCactusBerryBushesOrOnMagmaAreLeftAlone() {
        CyraNorEntity drone = drone(3.5, 2, 0.5, 4);
        drone.setHasChest(true);
        List<ItemEntity> items = new ArrayList<>();
        List<Block> hazards = List.of(Blocks.f_49991_, Blocks.f_50083_, Blocks.f_50084_, Blocks.f_50128_, Blocks.f_50685_, Blocks.f_50450_);
        // One hazard per x from 0 to 5 at z 4, each at an item's spot; the one block the ternary
        // puts at y 0 replaces floor stone so the item rests on it, while the rest share the
        // item's block at y 1.
        for (int i = 0; i < hazards.size(); i++) {
            set(i, hazards.get(i) == Blocks.f_50450_ ? 0 : 1, 4, hazards.get(i));
            items.add(drop(i + 0.5, 4.5, Items.f_42000_, 1));
        }
        // 60 ticks, twice what collecting needs in the chest test, and still no item is taken.
        tick(60);
        assertTrue(items.stream().allMatch(ItemEntity::m_6084_));
    }

    @Test
    void atBaseItLandsOnAChargerNearTheBase() {
        set(9, 1, 9, ModBlocks.DRONE_CHARGER.get());
        CyraNorEntity drone = drone(0.5, 2, 5.5, 4);
        drone.setBasePos(new BlockPos(4, 1, 4));
        drone.setStayAtBase(true);
        // The charger is 5 blocks from the base on both x and z, and the drone lands at its
        // centre, 9.5, 1.2, 9.5, not at the base.
        tick(40);
        assertTrue(drone.isLanded());
        assertEquals(List.of(9.5, 1.2, 9.5), List.of(drone.x, drone.y, drone.z));
    }

    @Test
    void atBaseItComesBackFromAnotherDimensionAndLandsWithoutACharger() {
        CyraNorEntity drone = drone(0.5, 2, 0.5, 4);
        drone.setBasePos(new BlockPos(12, 1, 12));
        drone.setStayAtBase(true);
        // The base was set in the overworld, so one tick after being sent to the nether the drone
        // is back there.
        drone.moveToLevel(nether);
        tick(1);
        assertSame(level, drone.f_19853_);
        // With no charger near, ten more ticks land it at the centre of the base block, 12.5,
        // 12.5.
        tick(10);
        assertTrue(drone.isLanded());
        assertEquals(List.of(12.5, 12.5), List.of(drone.x, drone.z));
    }

    @Test
    void onRespawnItsDronesComeToThePlayerUnlessTheyStayAtBase() {
        CyraNorEntity follower = drone(3.5, 1, 3.5, 4), stayer = drone(9.5, 1, 9.5, 4);
        stayer.setStayAtBase(true);
        follower.moveToLevel(nether);
        player.moveToLevel(nether);
        player.m_6034_(7.5, 1, 7.5);
        // Respawning brings the follower out of the nether to 0.5, 1.8, 0.5, while the
        // stay-at-base drone keeps its 9.5, 9.5.
        server.m_6846_().respawn(player);
        assertSame(level, follower.f_19853_);
        assertEquals(List.of(0.5, 1.8, 0.5), List.of(follower.x, follower.y, follower.z));
        assertEquals(List.of(9.5, 9.5), List.of(stayer.x, stayer.z));
    }

    // The client side
    @Test
    void bSetsTheBaseOfThePlayersDronesNearbyAndHTogglesTheirMode() {
        CyraNorEntity near = drone(20.5, 1, 0.5, 0), far = drone(40.5, 1, 0.5, 0);
        // From here the near drone is about 18.2 blocks away and the far one about 38.1, so the
        // keys' reach lies between these.
        player.m_6034_(2.5, 1, 3.5);
        // B stores the player's block, 2, 1, 3, and the overworld as base, for the near drone
        // only.
        Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_B);
        assertEquals(List.of(Optional.of(new BlockPos(2, 1, 3)), "minecraft:overworld", Optional.empty()), List.of(near.getBasePos(), near.getBaseDimension(), far.getBasePos()));
        // H turns stay-at-base on for the same near drone alone.
        Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_H);
        assertTrue(near.isStayingAtBase());
        assertFalse(far.isStayingAtBase());
        said(player, "установлена: 2, 1, 3", "Режим дрона изменён");
    }

    @Test
    void withNoDroneNearTheKeysAnswerAnError() {
        // The only drone is 40 blocks away, out of reach, so B answers with the error.
        drone(40.5, 1, 0.5, 0);
        Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_B);
        said(player, "Рядом нет ваших дронов");
    }

    @Test
    void theRendererShowsWhatIsFittedAndSpinsTheRotorsOnlyInFlight() {
        CyraNorEntity drone = drone(2.5, 1, 0.5, 2);
        MobRenderer<CyraNorEntity, ?> renderer = Minecraft.m_91087_().createRenderer(ModEntities.COPPER_DRONE.get());
        ModelPart root = renderer.getModel().m_142109_(), body = root.m_171324_("body");
        // Part order in the checks: chest, torch, then rotors fl, fr, bl, br.
        List<ModelPart> parts = new ArrayList<>(List.of(root.m_171324_("mini_chest"), root.m_171324_("mini_torch")));
        for (String arm : List.of("fl", "fr", "bl", "br")) parts.add(body.m_171324_("arm_" + arm).m_171324_("rotor_" + arm));
        renderer.render(drone, 0.0F, new PoseStack());
        // Two propellers show only the fl and fr rotors; chest and torch stay hidden and the
        // rotors are unturned at partial tick 0.
        assertEquals("[false, false, true, true, false, false] 0.0", parts.stream().map(part -> part.f_104207_).toList() + " " + parts.get(2).f_104204_);
        drone.setPropellers(4);
        drone.setHasChest(true);
        drone.setHasTorch(true);
        drone.setPickingUp(true);
        drone.f_19797_ = 10;
        renderer.render(drone, 0.5F, new PoseStack());
        // Fully fitted and picking up, at tick count 10 and partial tick 0.5, every part shows, fl
        // and br turn to 12.6 and fr and bl to -12.6, and the body tilts to xRot 0.52.
        assertEquals("[true, true, true, true, true, true] [0.0, 0.0, 12.6, -12.6, -12.6, 12.6] 0.52", parts.stream().map(part -> part.f_104207_).toList() + " " + parts.stream().map(part -> part.f_104204_).toList() + " " + body.f_104203_);
        drone.setLanded(true);
        renderer.render(drone, 0.0F, new PoseStack());
        // Once landed the rotors are back at 0.
        assertEquals(0.0F, parts.get(2).f_104204_);
        assertEquals(new ResourceLocation("cyranor", "textures/entity/copper_drone.png"), renderer.m_5478_(drone));
    }
}
