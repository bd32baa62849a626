/*
 * Drives the morph feature end to end through the test harness: killing a mob with the staff held
 * unlocks its form, the M key opens a paged bestiary screen for choosing one, and B fires the
 * chosen form's ability. Forms then change the player's attributes, hitbox, model, gear and flight
 * on both the server and client players. Helpers start a game with the staff in the main hand,
 * kill a mob in front of the player, read the open screen as text, and pick a form over the
 * network channel by registry id. Checks read chat messages, MorphStateRegistry (an empty string
 * when no form is active) and the unlocks in MorphWorldData, which outlive a restart while the
 * active form does not.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.client.MorphBestiaryScreen;
import com.belbevo.dayun.logic.MorphStateRegistry;
import com.belbevo.dayun.logic.MorphWorldData;
import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.registry.DayunItems;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MorphTest {
    /**
     * Runs one tick after putting the staff in the main hand so the held item is in place before
     * the test acts; without the staff, choosing a form is refused (see the last check of
     * formsUnlockOnceAndOnlyUnlockedNonPlayerFormsAreTaken).
     */
    private static Game withStaff() {
        Game game = Game.start();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        game.tick(1);
        return game;
    }

    /** Spawns a mob 2 blocks ahead (south, where the player looks) and has the player kill it. */
    private static <T extends Mob> T kill(Game game, EntityType<T> type, boolean baby) {
        T mob = type.spawn(game.level(), new BlockPos(0, 64, 2), EntitySpawnReason.COMMAND);
        // Baby state is set before the kill so the unlock can record the baby variant, stored
        // under the "minecraft:zombie#baby" key that the first test checks after a restart.
        mob.setBaby(baby);
        // A player-attack source makes the kill the player's, which is what unlocks the form; 1000
        // damage is far above the health of the vanilla mobs used here, so one hit kills.
        mob.hurtServer(game.level(), game.player.damageSources().playerAttack(game.player), 1000.0F);
        return mob;
    }

    private static String screenText(Game game) {
        // Flattens the rendered screen to text, one widget per line, so whole layouts can be
        // compared as a single string.
        return game.client.renderScreen().asText();
    }

    /**
     * One tick lets the key press be handled; the result is the screen now open, or null when this
     * press closed it.
     */
    private static Screen pressM(Game game) {
        game.client.pressKey(GLFW.GLFW_KEY_M);
        game.tick(1);
        return game.client.gui.screen();
    }

    @Test
    void killsUnlockFormsThatTheBestiaryOffersAndThePlayerTakesOn() {
        Game game = withStaff();
        pressM(game);
        // With nothing unlocked the screen shows only the placeholder line and a single page, and
        // a second M closes it.
        assertTrue(screenText(game).contains("No forms unlocked yet: defeat creatures to unlock them\n1 / 1"));
        assertNull(pressM(game));

        // Each kill posts its own message, so the baby zombie adds a second "Zombie" line while
        // still unlocking a separate baby form.
        kill(game, EntityTypes.ZOMBIE, false);
        kill(game, EntityTypes.ZOMBIE, true);
        kill(game, EntityTypes.SKELETON, false);
        assertEquals(List.of("Form unlocked: Zombie", "Form unlocked: Zombie", "Form unlocked: Skeleton"),
                game.player.getMessageTexts());
        // Kill statistics are raised without real kills; the bestiary then lists each of these
        // types except the player, so it draws on kill statistics and leaves the player form out.
        for (EntityType<?> type : List.of(EntityTypes.COW, EntityTypes.PIG, EntityTypes.SHEEP, EntityTypes.BLAZE,
                EntityTypes.WITCH, EntityTypes.CREEPER, EntityTypes.PLAYER)) {
            game.player.getStats().increment(Stats.ENTITY_KILLED, type, 1);
        }

        Screen screen = assertInstanceOf(MorphBestiaryScreen.class, pressM(game));
        // Entries sort by name with eight to a page, so the ninth, the adult Zombie, falls onto
        // page 2; the three leading spaces mark a form that is not the current one.
        assertEquals(String.join("\n", "Morph Bestiary", "Choose a form you have unlocked", "   Baby Zombie", "   Blaze",
                "   Cow", "   Creeper", "   Pig", "   Sheep", "   Skeleton", "   Witch", "Restore True Form", "<", ">",
                "1 / 2"), screenText(game));
        screen.findButton(">").press();
        assertTrue(screenText(game).contains("   Zombie\nRestore True Form"));
        // Choosing a form closes the screen at once; the form message and body changes are checked
        // only after the ticks that follow.
        screen.findButton("   Zombie").press();
        assertNull(game.client.gui.screen());
        game.tick(20);
        assertEquals("You take the form of Zombie", game.player.getMessageTexts().getLast());
        // Zombie form gives 2 armor and a 1.95 height on both the server and client player, and
        // the client draws a zombie model in place of the player.
        assertEquals(2.0D, game.player.getAttributeValue(Attributes.ARMOR));
        assertEquals(1.95F, game.player.getBbHeight(), 1.0E-6F);
        assertEquals(1.95F, game.client.player.getBbHeight(), 1.0E-6F);
        SubmitNodeStorage drawn = game.client.renderPlayers();
        assertEquals(1, drawn.models().size());
        assertEquals(EntityTypes.ZOMBIE, ((LivingEntityRenderState) drawn.models().getFirst().state()).entityType);

        screen = pressM(game);
        screen.findButton(">").press();
        // The current form shows a check mark where other entries have the indent.
        assertTrue(screenText(game).contains("✓  Zombie"));
        assertNull(pressM(game));

        pressM(game).findButton("   Skeleton").press();
        game.tick(1);
        // Skeleton form hands the player a named bow and arrow, and restoring the true form takes
        // them back along with the armor, height and zombie-free player model.
        assertEquals(List.of("Skeleton Form Bow", "Skeleton Form Arrow"), gear(game));
        pressM(game).findButton("Restore True Form").press();
        game.tick(1);
        assertEquals("You return to your true form", game.player.getMessageTexts().getLast());
        assertEquals(List.of(), gear(game));
        assertEquals(0.0D, game.player.getAttributeValue(Attributes.ARMOR));
        assertEquals(1.8F, game.client.player.getBbHeight(), 1.0E-6F);
        assertEquals("player", game.client.renderPlayers().models().getFirst().model());

        pressM(game).findButton("   Blaze").press();
        game.tick(1);
        // The active form is stored as the registry id; after a restart it is cleared and the
        // hitbox and model return to the player's, while unlocks stay in world data.
        assertEquals("minecraft:blaze", MorphStateRegistry.get(Game.PLAYER_ID));
        game.restart();
        game.tick(1);
        assertEquals("", MorphStateRegistry.get(Game.PLAYER_ID));
        assertEquals(1.8F, game.player.getBbHeight(), 1.0E-6F);
        assertEquals("player", game.client.renderPlayers().models().getFirst().model());
        assertTrue(MorphWorldData.get(game.level()).isUnlocked(Game.PLAYER_ID, "minecraft:zombie#baby"));
    }

    private static List<String> gear(Game game) {
        // Looks only at non-equipment slots and only at bows and arrows, returning hover names so
        // the form's named gear can be told apart from plain items.
        return game.player.getInventory().getNonEquipmentItems().stream()
                .filter(stack -> stack.is(Items.BOW) || stack.is(Items.ARROW))
                .map(stack -> stack.getHoverName().getString()).toList();
    }

    @Test
    void theSkeletonFormsGearIsHandedBackWithoutCopiesLeftInTheWorld() {
        Game game = withStaff();
        // Slot 1 is selected and its whole stack thrown; 20 ticks later both gear items are back
        // and no item entity lies within 8 blocks, so the thrown copy did not stay in the world.
        become(game, EntityTypes.SKELETON);
        Inventory inventory = game.player.getInventory();
        inventory.setSelectedSlot(1);
        game.player.drop(true);
        game.tick(20);
        assertEquals(List.of("Skeleton Form Bow", "Skeleton Form Arrow"), gear(game));
        assertTrue(game.level().getEntitiesOfClass(ItemEntity.class, game.player.getBoundingBox().inflate(8)).isEmpty());

        // Put into a chest, the bow is taken out again as the chest closes.
        game.level().setBlock(new BlockPos(2, 64, 0), Blocks.CHEST.defaultBlockState(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) game.level().getBlockEntity(new BlockPos(2, 64, 0));
        game.player.openMenu(chest);
        // Picks up the stack in menu slot 28, the one after the chest's 27 slots, and drops it
        // into chest slot 0; closing the menu must leave that chest slot empty again.
        game.player.containerMenu.clicked(27 + 1, 0, ClickType.PICKUP, game.player);
        game.player.containerMenu.clicked(0, 0, ClickType.PICKUP, game.player);
        game.player.closeContainer();
        assertTrue(chest.getItem(0).isEmpty());

        // With no room for a new bow, none is made or dropped.
        for (int slot = 1; slot < Inventory.INVENTORY_SIZE; slot++) {
            // Fills every slot from 1 up to INVENTORY_SIZE minus one, leaving only slot 0
            // unfilled, so no gear can be put back and none may be dropped instead.
            inventory.setItem(slot, new ItemStack(Items.DIAMOND));
        }
        game.tick(40);
        assertEquals(List.of(), gear(game));
        assertTrue(game.level().getEntitiesOfClass(ItemEntity.class, game.player.getBoundingBox().inflate(8)).isEmpty());
    }

    /** Kills one of the type (unlocking it), then chooses its form through the channel. */
    private static void become(Game game, EntityType<? extends Mob> type) {
        kill(game, type, false);
        // The id is the entity type's registry key, for example "minecraft:creeper"; the tick
        // after it lets the server act on the selection.
        DayunNetwork.selectMorph(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        game.tick(1);
    }

    private static String pressB(Game game) {
        game.client.pressKey(GLFW.GLFW_KEY_B);
        game.tick(1);
        // Returns the newest chat message, which is the ability's reply or, when B posts nothing,
        // whatever was posted before it.
        return game.player.getMessageTexts().getLast();
    }

    @Test
    void bFiresTheFormsAbilityAndTraitsApplyEachTick() {
        Game game = withStaff();
        become(game, EntityTypes.CREEPER);
        Zombie zombie = EntityTypes.ZOMBIE.spawn(game.level(), new BlockPos(2, 64, 0), EntitySpawnReason.COMMAND);
        // The creeper ability hurts the zombie two blocks away, and a second press inside the
        // cooldown only reports 10 seconds left.
        pressB(game);
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        assertEquals("Ability ready in 10 s", pressB(game));

        // The empty id returns the player to their true form.
        DayunNetwork.selectMorph("");
        become(game, EntityTypes.ENDERMAN);
        pressB(game);
        // The enderman ability moves the player to about z 15.6, forward along the +Z direction
        // they face.
        assertEquals(15.6D, game.player.getZ(), 0.1D);

        DayunNetwork.selectMorph("");
        become(game, EntityTypes.COW);
        assertEquals("This form has no ability", pressB(game));

        // Brings the player back beside the zombie spawned at (2, 64, 0).
        game.player.teleportTo(0.5D, 64.0D, 0.5D);
        become(game, EntityTypes.ZOMBIE);
        // In zombie form, setting the player as the zombie's target leaves it with no target, and
        // within 20 ticks the form sets the player on fire.
        zombie.setTarget(game.player);
        assertNull(zombie.getTarget());
        game.tick(20);
        assertTrue(game.player.isOnFire());

        become(game, EntityTypes.BLAZE);
        // Blaze form adds fire resistance, and 4 lava and 4 fall damage leave health unchanged.
        assertTrue(game.player.hasEffect(MobEffects.FIRE_RESISTANCE));
        float health = game.player.getHealth();
        game.player.hurtServer(game.level(), game.level().damageSources().lava(), 4.0F);
        game.player.hurtServer(game.level(), game.level().damageSources().fall(), 4.0F);
        assertEquals(health, game.player.getHealth());

        become(game, EntityTypes.WITCH);
        health = game.player.getHealth();
        game.player.hurtServer(game.level(), game.level().damageSources().magic(), 10.0F);
        // Witch form cuts 10 magic damage down to 1.5.
        assertEquals(health - 1.5F, game.player.getHealth(), 1.0E-4F);
    }

    @Test
    void formsUnlockOnceAndOnlyUnlockedNonPlayerFormsAreTaken() {
        Game game = withStaff();
        kill(game, EntityTypes.ZOMBIE, false);
        kill(game, EntityTypes.ZOMBIE, false);
        // A second kill of an already unlocked type posts no second message.
        assertEquals(List.of("Form unlocked: Zombie"), game.player.getMessageTexts());

        MorphWorldData.get(game.level()).unlock(Game.PLAYER_ID, "minecraft:player");
        // Creeper is not unlocked, the player form is refused even when unlocked, and an unknown
        // id is refused; none sets a form.
        for (String refused : List.of("minecraft:creeper", "minecraft:player", "minecraft:nothing")) {
            DayunNetwork.selectMorph(refused);
            game.tick(1);
            assertEquals("", MorphStateRegistry.get(Game.PLAYER_ID));
        }
        // Without the staff in hand even the unlocked zombie is refused and no message is posted,
        // leaving only the one unlock message.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        DayunNetwork.selectMorph("minecraft:zombie");
        game.tick(1);
        assertEquals("", MorphStateRegistry.get(Game.PLAYER_ID));
        assertEquals(1, game.player.getMessageTexts().size());
    }

    @Test
    void formsKeepTheHealthShareAndFlyingFormsGrantFlight() {
        Game game = withStaff();
        // Health keeps its share of the maximum: 10 of 20 is half, so the enderman's 40 maximum
        // gives 20, and the blaze's 20 maximum gives 10 again.
        game.player.setHealth(10.0F);
        become(game, EntityTypes.ENDERMAN);
        assertEquals(40.0F, game.player.getMaxHealth());
        assertEquals(20.0F, game.player.getHealth());
        assertFalse(game.player.getAbilities().mayfly);

        become(game, EntityTypes.BLAZE);
        assertEquals(10.0F, game.player.getHealth());
        // Flight is granted for the blaze and bat forms, not for enderman or zombie, and is taken
        // away when the true form returns.
        assertTrue(game.player.getAbilities().mayfly);
        become(game, EntityTypes.ZOMBIE);
        assertFalse(game.player.getAbilities().mayfly);
        become(game, EntityTypes.BAT);
        assertTrue(game.player.getAbilities().mayfly);
        DayunNetwork.selectMorph("");
        game.tick(1);
        assertFalse(game.player.getAbilities().mayfly);
    }

    @Test
    void abilityCooldownStartsOnlyWhenTheAbilityFires() {
        Game game = withStaff();
        become(game, EntityTypes.BLAZE);
        // With nothing in range B fires no fireball and posts nothing, so the newest message is
        // still the form message and no cooldown starts.
        assertEquals("You take the form of Blaze", pressB(game));
        assertTrue(game.level().getEntitiesOfClass(SmallFireball.class, game.player.getBoundingBox().inflate(30)).isEmpty());

        // With a pig five blocks ahead the fireball fires, and only then does the 10-second
        // cooldown begin.
        EntityTypes.PIG.spawn(game.level(), new BlockPos(0, 64, 5), EntitySpawnReason.COMMAND);
        pressB(game);
        assertEquals(1, game.level().getEntitiesOfClass(SmallFireball.class, game.player.getBoundingBox().inflate(30)).size());
        assertEquals("Ability ready in 10 s", pressB(game));
    }

    @Test
    void aBabyFormHasHalfTheHitbox() {
        Game game = withStaff();
        kill(game, EntityTypes.ZOMBIE, true);
        DayunNetwork.selectMorph("minecraft:zombie#baby");
        game.tick(1);
        for (Player player : List.of(game.player, game.client.player)) {
            // The baby zombie form halves the zombie's 0.6 by 1.95 box to 0.3 by 0.975, with the
            // eye at 0.85 of that height, on both sides; the true form's eye height is 1.62 again.
            assertEquals(0.3F, player.getBbWidth(), 1.0E-6F);
            assertEquals(0.975F, player.getBbHeight(), 1.0E-6F);
            assertEquals(0.975F * 0.85F, player.getEyeHeight(), 1.0E-6F);
        }
        assertTrue(((LivingEntityRenderState) game.client.renderPlayers().models().getFirst().state()).isBaby);
        DayunNetwork.selectMorph("");
        game.tick(1);
        assertEquals(1.62F, game.player.getEyeHeight(), 1.0E-6F);
    }
}
