/*
 * Exercises the Dayun minecart end to end, with a new Game on seed 1 for each test that is stopped
 * afterwards. The tests cover anvil recipes and enchantment merging, placing the cart from its
 * item, driving with held keys, ramming blocks and mobs, saving, loading and dropping, drawing at
 * double size, and village fines paid with diamonds or insurance. The "jobs" tests cover what a
 * player does; the "rules" tests cover the limits on those jobs. The road, ride and drive helpers
 * lay a stone strip, seat the player in a cart facing +Z and hold a key for a set number of ticks.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.access.DayunRenderStateAccess;
import com.belbevo.dayun.registry.DayunItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.MapValueInput;
import net.minecraft.world.level.storage.MapValueOutput;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class DayunMinecartTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own Game,
     * which stop shuts down.
     */
    private final Game game = Game.start(1L);

    @AfterEach
    void stop() {
        game.server.stop();
    }

    // ---- helpers ----

    private Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        // Finds the enchantment holder in the level's registry; getOrThrow fails the test if it is
        // missing.
        return game.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    /**
     * A level of 0 skips that enchantment, so enchanted(item, 0, 0) gives a stack with no
     * enchantments at all.
     */
    private ItemStack enchanted(Item item, int sharpness, int knockback) {
        ItemStack stack = new ItemStack(item);
        EnchantmentHelper.updateEnchantments(stack, e -> {
            if (sharpness > 0) {
                e.set(enchantment(Enchantments.SHARPNESS), sharpness);
            }
            if (knockback > 0) {
                e.set(enchantment(Enchantments.KNOCKBACK), knockback);
            }
        });
        return stack;
    }

    private int level(ItemStack stack, ResourceKey<Enchantment> key) {
        return EnchantmentHelper.getItemEnchantmentLevel(enchantment(key), stack);
    }

    private ItemStack anvil(ItemStack left, ItemStack right) {
        // A fresh menu for each call; the two inputs go into slots 0 and 1 and the result is read
        // from the output slot.
        AnvilMenu menu = new AnvilMenu(1, game.player.getInventory());
        menu.setInput(0, left);
        menu.setInput(1, right);
        return menu.getResult();
    }

    private InteractionResult useCart(ItemStack stack, BlockPos pos) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Uses the item on the top face of the block at pos, like clicking the top of that block.
        return stack.getItem().useOn(new UseOnContext(game.player, InteractionHand.MAIN_HAND, pos, Direction.UP));
    }

    /** A dayun cart placed on the floor at x,z and ridden by the player facing +Z. */
    private Minecart ride(int x, int z) {
        // The floor is at y 63, so the cart is placed on top of it.
        useCart(new ItemStack(DayunItems.DAYUN_MINECART.get()), new BlockPos(x, 63, z));
        Minecart cart = carts().getLast();
        // Yaw 0 faces +Z, the direction the road runs.
        game.player.setYRot(0.0F);
        // Riding must succeed, or every later step would test an empty cart.
        assertTrue(game.player.startRiding(cart));
        return cart;
    }

    private List<Minecart> carts() {
        // Searches 64 blocks around the player, which covers all carts these tests place.
        return game.level().getEntitiesOfClass(Minecart.class, game.player.getBoundingBox().inflate(64.0D));
    }

    private List<ItemStack> drops() {
        return game.level().getEntitiesOfClass(ItemEntity.class, game.player.getBoundingBox().inflate(64.0D))
                .stream().map(ItemEntity::getItem).toList();
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(game.level(), EntitySpawnReason.COMMAND);
        entity.setPos(x, y, z);
        game.level().addFreshEntity(entity);
        return entity;
    }

    private void road(int toZ) {
        // Fills stone from x -3 to 3 and from z -8 to toZ at y 63, both ends included; flag 3
        // updates neighbours and sends the change to clients.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-3, 63, -8), new BlockPos(3, 63, toZ))) {
            game.level().setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
    }

    private void drive(int key, int ticks) {
        // The key is held for exactly the given ticks and then released, so the next drive starts
        // with no keys down.
        game.client.holdKey(key);
        game.tick(ticks);
        game.client.releaseKey(key);
    }

    private static DayunMinecartAccess access(Entity cart) {
        // The cast expects every Minecart to implement the access interface.
        return (DayunMinecartAccess) cart;
    }

    // ---- jobs ----

    @Test
    void anvilMakesBookCartAndCombinesEnchantments() {
        // A book with a diamond makes the Dayun book; the Dayun book with a minecart makes the
        // Dayun minecart.
        assertTrue(anvil(new ItemStack(Items.BOOK), new ItemStack(Items.DIAMOND)).is(DayunItems.DAYUN_BOOK.get()));
        assertTrue(anvil(new ItemStack(DayunItems.DAYUN_BOOK.get()), new ItemStack(Items.MINECART)).is(DayunItems.DAYUN_MINECART.get()));
        // Equal sharpness levels, 3 and 3, become 4; knockback, found only on the book, carries
        // over at 1.
        ItemStack cart = anvil(enchanted(Items.ENCHANTED_BOOK, 3, 1), enchanted(DayunItems.DAYUN_MINECART.get(), 3, 0));
        assertEquals(4, level(cart, Enchantments.SHARPNESS));
        assertEquals(1, level(cart, Enchantments.KNOCKBACK));
        // a book with neither, and another pair, go to the plain anvil: no result here
        assertTrue(anvil(new ItemStack(DayunItems.DAYUN_MINECART.get()), enchanted(Items.ENCHANTED_BOOK, 0, 0)).isEmpty());
        assertTrue(anvil(new ItemStack(Items.BOOK), new ItemStack(Items.MINECART)).isEmpty());

        game.player.experienceLevel = 3;
        AnvilMenu menu = new AnvilMenu(1, game.player.getInventory());
        menu.setInput(0, new ItemStack(Items.DIAMOND, 2));
        menu.setInput(1, new ItemStack(Items.BOOK, 5));
        // The recipe costs 1 level, so 3 levels become 2, and each input loses one item: 2
        // diamonds become 1 and 5 books become 4.
        assertEquals(1, menu.getCost());
        assertTrue(menu.takeResultIntoInventory().is(DayunItems.DAYUN_BOOK.get()));
        assertEquals(2, game.player.experienceLevel);
        assertEquals(1, menu.getInput(0).getCount());
        assertEquals(4, menu.getInput(1).getCount());
        assertEquals(1, game.player.getInventory().countItem(DayunItems.DAYUN_BOOK.get()));

        game.player.setGameMode(GameType.CREATIVE);
        // In creative, a second take leaves the levels and both input counts as they were.
        menu.takeResult();
        assertEquals(2, game.player.experienceLevel);
        assertEquals(1, menu.getInput(0).getCount());
        assertEquals(4, menu.getInput(1).getCount());
    }

    @Test
    void cartIsPlacedOnAFaceAndNotOnABlockedSpot() {
        // A yaw of 90 is passed to the placed cart, checked below.
        game.player.setYRot(90.0F);
        ItemStack stack = enchanted(DayunItems.DAYUN_MINECART.get(), 2, 1);
        // Two carts in the stack, so placing one leaves one.
        stack.setCount(2);
        assertEquals(InteractionResult.SUCCESS_SERVER, useCart(stack, new BlockPos(2, 63, 2)));
        Minecart cart = carts().getFirst();
        // The cart sits at the centre of the clicked block, just above its top face at y 64.
        assertEquals(2.5D, cart.getX());
        assertEquals(64.0625D, cart.getY());
        assertEquals(2.5D, cart.getZ());
        assertEquals(90.0F, cart.getYRot());
        assertTrue(access(cart).dayun$isDayun());
        assertEquals(2, access(cart).dayun$getSharpnessLevel());
        assertEquals(1, access(cart).dayun$getKnockbackLevel());
        assertEquals(1, stack.getCount());

        // Stone on top of the target block blocks the spot, so placement fails, nothing is used
        // and no second cart appears.
        game.level().setBlock(new BlockPos(-3, 64, -3), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, useCart(stack, new BlockPos(-3, 63, -3)));
        assertEquals(1, stack.getCount());
        assertEquals(1, carts().size());
    }

    @Test
    void riderDrivesRamsBlocksAndMobs() {
        road(30);
        // A two-block column of bricks and cobblestone stands in the cart's lane at z 8, with
        // water and a chest in the lanes beside it.
        game.level().setBlock(new BlockPos(0, 64, 8), Blocks.STONE_BRICKS.defaultBlockState(), 3);
        game.level().setBlock(new BlockPos(0, 65, 8), Blocks.COBBLESTONE.defaultBlockState(), 3);
        game.level().setBlock(new BlockPos(1, 64, 8), Blocks.WATER.defaultBlockState(), 3);
        game.level().setBlock(new BlockPos(-1, 64, 8), Blocks.CHEST.defaultBlockState(), 3);
        // The zombie stands in the lane at z 4.5, between the cart and the column.
        Zombie zombie = spawn(EntityTypes.ZOMBIE, 0.5D, 64.0D, 4.5D);
        Minecart cart = ride(0, 0);
        // The box is doubled in width and scaled by 1.85 in height from the vanilla minecart's
        // 0.98 by 0.7.
        assertEquals(0.98F * 2.0F, cart.getBbWidth(), 1.0E-5F);
        assertEquals(0.7F * 1.85F, cart.getBbHeight(), 1.0E-5F);

        drive(GLFW.GLFW_KEY_W, 1);
        assertTrue(game.player.getLastClientInput().forward());
        // One tick of W gives a horizontal speed of 0.58.
        assertEquals(0.58D, cart.getDeltaMovement().horizontalDistance(), 1.0E-6D);
        // The rider sits 1.15 above the cart's position plus an offset of 0.1875.
        assertEquals(1.15D, game.player.getY() - cart.getY() - 0.1875D, 1.0E-6D);
        game.client.holdKey(GLFW.GLFW_KEY_W);
        game.tick(30);
        game.client.releaseKey(GLFW.GLFW_KEY_W);
        // Both column blocks are broken, while the chest, the water and the floor under the column
        // stay as they were.
        assertTrue(game.level().getBlockState(new BlockPos(0, 64, 8)).isAir());
        assertTrue(game.level().getBlockState(new BlockPos(0, 65, 8)).isAir());
        assertTrue(game.level().getBlockState(new BlockPos(-1, 64, 8)).is(Blocks.CHEST));
        assertTrue(game.level().getBlockState(new BlockPos(1, 64, 8)).is(Blocks.WATER));
        assertTrue(game.level().getBlockState(new BlockPos(0, 63, 8)).is(Blocks.STONE));
        // The broken blocks go into the rider's inventory as items rather than dropping.
        assertEquals(1, game.player.getInventory().countItem(Items.STONE_BRICKS));
        assertEquals(1, game.player.getInventory().countItem(Items.COBBLESTONE));
        // Ramming damage is 5 plus speed times 7: 20 - (5 + 0.58 * 7) = 20 - 9.06 = 10.94 health
        // left.
        assertEquals(20.0F - (5.0F + 0.58F * 7.0F), zombie.getHealth(), 1.0E-4F);
        assertTrue(zombie.getZ() > 9.0D);
        // No fine tags, since no village is near this road.
        assertTrue(game.player.entityTags().isEmpty());
        // The driving hint is the only overlay message shown.
        assertEquals(List.of("Steer with the movement keys; sprint for full speed"), game.player.getOverlayMessages().stream().map(Component::getString).toList());
    }

    @Test
    void cartSavesDropsItselfAndIsPicked() {
        Minecart cart = spawn(EntityTypes.MINECART, 0.5D, 64.0D, 3.5D);
        MapValueOutput plain = MapValueOutput.create();
        // A plain minecart saves no key starting with "Dayun", and its pick result is a vanilla
        // minecart.
        cart.saveWithoutId(plain);
        assertFalse(plain.asMap().keySet().stream().anyMatch(key -> key.startsWith("Dayun")));
        assertTrue(cart.getPickResult().is(Items.MINECART));

        ItemStack stack = enchanted(DayunItems.DAYUN_MINECART.get(), 3, 2);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal("Truck"));
        useCart(stack, new BlockPos(0, 63, -4));
        cart = carts().getLast();
        MapValueOutput saved = MapValueOutput.create();
        cart.saveWithoutId(saved);
        Minecart loaded = new Minecart(EntityTypes.MINECART, game.level());
        // A fresh Minecart loaded from the saved data gets back the Dayun flag and both
        // enchantment levels.
        loaded.load(MapValueInput.of(saved.asMap()));
        assertTrue(access(loaded).dayun$isDayun());
        assertEquals(3, access(loaded).dayun$getSharpnessLevel());
        assertEquals(2, access(loaded).dayun$getKnockbackLevel());

        ItemStack pick = cart.getPickResult();
        assertTrue(pick.is(DayunItems.DAYUN_MINECART.get()));
        assertEquals(3, level(pick, Enchantments.SHARPNESS));

        // Five attacks break the cart, which drops its own item with the same enchantments and
        // custom name.
        for (int hit = 0; hit < 5; hit++) {
            game.player.attack(cart);
        }
        assertTrue(cart.isRemoved());
        ItemStack drop = drops().getFirst();
        assertTrue(drop.is(DayunItems.DAYUN_MINECART.get()));
        assertEquals(3, level(drop, Enchantments.SHARPNESS));
        assertEquals(2, level(drop, Enchantments.KNOCKBACK));
        assertEquals("Truck", drop.getHoverName().getString());
    }

    @Test
    void cartIsDrawnTwiceItsSizeWithBalancedPoses() {
        Minecart plain = spawn(EntityTypes.MINECART, 0.5D, 64.0D, 3.5D);
        Minecart dayun = ride(0, -3);
        PoseStack poses = new PoseStack();
        SubmitNodeStorage storage = new SubmitNodeStorage();
        game.client.renderEntity(dayun, poses, storage);
        game.client.renderEntity(plain, poses, storage);
        // Both renders leave the pose stack at depth 0, so every push was matched by a pop.
        assertEquals(0, poses.depth());
        SubmitNodeStorage.ModelNode big = storage.models().get(0);
        SubmitNodeStorage.ModelNode small = storage.models().get(1);
        assertTrue(((DayunRenderStateAccess) big.state()).dayun$isDayunRenderState());
        assertFalse(((DayunRenderStateAccess) small.state()).dayun$isDayunRenderState());
        // The Dayun cart's model scale is twice that of the plain cart.
        assertEquals(2.0F, big.pose().getScale(new Vector3f()).x / small.pose().getScale(new Vector3f()).x, 1.0E-5F);
    }

    @Test
    void rammingInAVillageAngersGolemsAndFinesTheDriver() {
        road(30);
        // A village centred at z 20, with a golem five blocks to the side of the road.
        game.level().addVillage(new BlockPos(0, 64, 20));
        IronGolem golem = spawn(EntityTypes.IRON_GOLEM, 5.5D, 64.0D, 20.5D);
        game.level().setBlock(new BlockPos(0, 64, 8), Blocks.STONE_BRICKS.defaultBlockState(), 3);
        ride(0, 0);
        game.player.getInventory().add(new ItemStack(Items.DIAMOND, 3));
        // Twenty ticks of driving break the bricks at z 8, which counts as an offense in this
        // village.
        drive(GLFW.GLFW_KEY_W, 20);
        assertSame(game.player, golem.getTarget());
        // The remaining fine is kept in a player tag that names the amount, here 10.
        assertTrue(game.player.entityTags().contains("dayun_fine_remaining_10"));
        assertEquals(1, game.player.getInventory().countItem(DayunItems.FINE_NOTICE.get()));
        assertTrue(game.player.getMessageTexts().contains("Village offense! You are fined 10 diamonds"));

        // With 7 diamonds on hand after this add, one tick takes 4 and leaves 3, and the remaining
        // fine drops from 10 to 6.
        game.player.getInventory().add(new ItemStack(Items.DIAMOND, 4));
        game.tick(1);
        assertEquals(3, game.player.getInventory().countItem(Items.DIAMOND));
        assertTrue(game.player.entityTags().contains("dayun_fine_remaining_6"));

        // The notice is removed and the player rejoins; while the fine is still unpaid the notice
        // is given back.
        game.player.getInventory().setItem(game.player.getInventory().findSlotMatchingItem(new ItemStack(DayunItems.FINE_NOTICE.get())), ItemStack.EMPTY);
        game.server.getPlayerList().leave(game.player);
        game.server.getPlayerList().joinPlayer("Dev", Game.PLAYER_ID);
        assertEquals(1, game.player.getInventory().countItem(DayunItems.FINE_NOTICE.get()));

        // One insurance pays the rest of the fine and is used up, which also clears the notice and
        // every fine tag.
        game.player.getInventory().add(new ItemStack(DayunItems.INSURANCE.get()));
        game.tick(1);
        assertTrue(game.player.entityTags().stream().noneMatch(tag -> tag.startsWith("dayun_fine")));
        assertEquals(0, game.player.getInventory().countItem(DayunItems.FINE_NOTICE.get()));
        assertEquals(0, game.player.getInventory().countItem(DayunItems.INSURANCE.get()));
        assertTrue(game.player.getMessageTexts().contains("Your insurance paid the whole fine"));
    }

    // ---- rules ----

    @Test
    void anvilLevelsCombineUpToTheMaximum() {
        // 5 and 5 stay at 5, the sharpness maximum; knockback 1 and 2 takes the higher level, 2.
        ItemStack capped = anvil(enchanted(Items.ENCHANTED_BOOK, 5, 1), enchanted(DayunItems.DAYUN_MINECART.get(), 5, 2));
        assertEquals(5, level(capped, Enchantments.SHARPNESS));
        assertEquals(2, level(capped, Enchantments.KNOCKBACK));
        // Sharpness 1 and 4 gives 4; knockback 1 and 1 becomes 2.
        ItemStack raised = anvil(enchanted(DayunItems.DAYUN_MINECART.get(), 1, 1), enchanted(Items.ENCHANTED_BOOK, 4, 1));
        assertEquals(4, level(raised, Enchantments.SHARPNESS));
        assertEquals(2, level(raised, Enchantments.KNOCKBACK));
    }

    @Test
    void speedsFollowTheKeysAndReverseNeverRams() {
        road(8);
        // Cobblestone and a zombie stand behind the cart, on the path of the reverse drive.
        game.level().setBlock(new BlockPos(0, 64, -3), Blocks.COBBLESTONE.defaultBlockState(), 3);
        Zombie zombie = spawn(EntityTypes.ZOMBIE, 0.5D, 64.0D, -1.5D);
        Minecart cart = ride(0, 0);
        game.client.holdKey(GLFW.GLFW_KEY_S);
        game.tick(16);
        // Reverse speed is 0.42 along -Z; after 16 ticks of it the block and the zombie behind the
        // cart are untouched.
        assertEquals(-0.42D, cart.getDeltaMovement().z, 1.0E-6D);
        game.client.releaseKey(GLFW.GLFW_KEY_S);
        assertTrue(game.level().getBlockState(new BlockPos(0, 64, -3)).is(Blocks.COBBLESTONE));
        assertEquals(20.0F, zombie.getHealth());

        game.client.holdKey(GLFW.GLFW_KEY_W);
        game.client.holdKey(GLFW.GLFW_KEY_D);
        game.tick(1);
        // W and D together split 0.58 across both axes; with the player facing +Z, D points to -X.
        assertEquals(-0.58D / Math.sqrt(2.0D), cart.getDeltaMovement().x, 1.0E-6D);
        assertEquals(0.58D / Math.sqrt(2.0D), cart.getDeltaMovement().z, 1.0E-6D);
        game.client.releaseKey(GLFW.GLFW_KEY_D);
        game.client.holdKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        game.tick(1);
        // Holding sprint raises the forward speed from 0.58 to 0.78.
        assertEquals(0.78D, cart.getDeltaMovement().z, 1.0E-6D);
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        game.client.releaseKey(GLFW.GLFW_KEY_W);

        // without input the cart decays by 0.82 on top of the host's friction; its cap is 0.85
        game.player.stopRiding();
        Minecart plain = spawn(EntityTypes.MINECART, 0.5D, 64.0D, 6.5D);
        cart.setDeltaMovement(-0.3D, 0.0D, 0.0D);
        plain.setDeltaMovement(-0.3D, 0.0D, 0.0D);
        game.tick(1);
        // The plain cart gets only the host's friction, so the Dayun cart's velocity must be the
        // plain one times 0.82.
        assertEquals(plain.getDeltaMovement().x * 0.82D, cart.getDeltaMovement().x, 1.0E-6D);
        cart.setDeltaMovement(-2.0D, 0.0D, 0.0D);
        game.tick(1);
        // A velocity of -2 is first capped to -0.85 and then decayed by 0.82.
        assertEquals(-0.85D * 0.82D, cart.getDeltaMovement().x, 1.0E-6D);
    }

    @Test
    void onlyBlocksUpToTheHardnessLimitBreak() {
        road(30);
        BlockPos hard = new BlockPos(0, 64, 4);
        // A custom block of strength 13, with obsidian on top of it.
        game.level().setBlock(hard, new Block(BlockBehaviour.Properties.of().strength(13.0F)).defaultBlockState(), 3);
        game.level().setBlock(hard.above(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        ride(0, 0);
        // At normal speed the strength 13 block holds; while sprinting it breaks, but the obsidian
        // above it still stands.
        drive(GLFW.GLFW_KEY_W, 10);
        assertFalse(game.level().getBlockState(hard).isAir());
        game.client.holdKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        drive(GLFW.GLFW_KEY_W, 10);
        assertTrue(game.level().getBlockState(hard).isAir());
        assertTrue(game.level().getBlockState(hard.above()).is(Blocks.OBSIDIAN));
    }

    @Test
    void golemsAreAngeredWithoutANewOffenseInsideTheCooldown() {
        road(30);
        // The village centre is at z 40 while the golem stands at z 20, and cobblestone lies in
        // the lane at z 4, 8 and 12.
        game.level().addVillage(new BlockPos(0, 64, 40));
        IronGolem golem = spawn(EntityTypes.IRON_GOLEM, 5.5D, 64.0D, 20.5D);
        for (int z = 4; z <= 12; z += 4) {
            game.level().setBlock(new BlockPos(0, 64, z), Blocks.COBBLESTONE.defaultBlockState(), 3);
        }
        ride(0, 0);
        game.player.getInventory().add(new ItemStack(DayunItems.INSURANCE.get()));
        // The first rams in the village anger the golem; the insurance covers the offense and is
        // used up.
        drive(GLFW.GLFW_KEY_W, 8);
        assertSame(game.player, golem.getTarget());
        assertTrue(game.player.getMessageTexts().contains("Your insurance covered the offense"));
        assertEquals(0, game.player.getInventory().countItem(DayunItems.INSURANCE.get()));

        // Target and messages are reset, so anything seen later comes from the second drive.
        golem.setTarget(null);
        game.player.clearMessages();
        // The later ram angers the golem again but brings no message and no fine tag, since it
        // falls inside the cooldown.
        drive(GLFW.GLFW_KEY_W, 16);
        assertTrue(game.level().getBlockState(new BlockPos(0, 64, 12)).isAir());
        assertSame(game.player, golem.getTarget());
        assertTrue(game.player.getMessageTexts().isEmpty());
        assertTrue(game.player.entityTags().isEmpty());
    }
}
