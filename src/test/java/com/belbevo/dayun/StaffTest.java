/*
 * Plays the Monkey King Staff end to end in a started Game. It covers the delayed strike and its
 * slam arm pose on the client, and the pillar stance raised and lowered with use, including the
 * plunge from it. It also covers the soulbound return on death, the four skill keys with their
 * effects and refusals, Fire Eyes markers across an unloaded chunk and a server restart, and the
 * staff's model once it leaves the hand on the pillar. The static helpers spawn motionless mobs,
 * follow each click or key press with one tick, read the last chat line and find tagged item
 * displays; StaffRulesTest reuses them.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.registry.DayunItems;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StaffTest {
    /**
     * Spawns a mob at y 64 with its AI off so it stays where placed. Its doHurtTarget can still be
     * called directly.
     */
    static <T extends Mob> T mob(Game game, EntityType<T> type, double x, double z) {
        T mob = type.create(game.level(), EntitySpawnReason.COMMAND);
        mob.setPos(x, 64.0D, z);
        mob.setNoAi(true);
        game.level().addFreshEntity(mob);
        return mob;
    }

    /**
     * Left click plus one tick; the strike itself lands on the tick after this one, as the first
     * test shows.
     */
    static void attack(Game game) {
        game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        game.tick(1);
    }

    /**
     * Returns null when no message was sent, so an assertion fails with a mismatch instead of
     * getLast throwing on an empty list.
     */
    static String lastMessage(Game game) {
        List<String> texts = game.player.getMessageTexts();
        return texts.isEmpty() ? null : texts.getLast();
    }

    /**
     * Item displays that carry the given entity tag; removed ones are left out so an empty result
     * means the effect has ended.
     */
    static List<Display.ItemDisplay> displays(Game game, String tag) {
        return game.level().getAllEntities().stream().filter(e -> e instanceof Display.ItemDisplay && !e.isRemoved()
                && e.entityTags().contains(tag)).map(e -> (Display.ItemDisplay) e).toList();
    }

    @Test
    void staffStrikesRaisesThePillarSlamsAndComesBack() {
        Game game = Game.start();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        Mob zombie = mob(game, EntityTypes.ZOMBIE, 0.5D, 3.5D);
        game.tick(1);

        attack(game);
        assertEquals(20.0F, zombie.getHealth(), "the plain hit is cancelled; the strike waits");
        // One tick after the click the strike deals 12, taking the zombie from 20 to 8, and pushes
        // it forward along z.
        game.tick(1);
        assertEquals(8.0F, zombie.getHealth());
        assertTrue(zombie.getDeltaMovement().z > 0.5D);

        // The client draws the slam pose while the player swings (arm straight down mid-swing).
        game.tick(3);
        SubmitNodeStorage.ModelNode model = game.client.renderPlayers().models().getFirst();
        assertEquals("DAYUN_STRAIGHT_ONE_HAND_STAFF_SLAM", ((AvatarRenderState) model.state()).rightArmPose.name());
        assertEquals(0.22F, model.part("right_arm").xRot());
        assertEquals(0.0F, model.part("right_arm").zRot());
        // Seven ticks after the strike the swing is over, and the arm is back in the normal item
        // pose.
        game.tick(4);
        model = game.client.renderPlayers().models().getFirst();
        assertEquals(HumanoidModel.ArmPose.ITEM, ((AvatarRenderState) model.state()).rightArmPose);

        // Use raises the pillar, use again lowers it; on the pillar a mob below cannot hit.
        game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        // After three ticks the player stands 4 above the ground at y 68, and the held staff uses
        // the hidden model. The single pillar display, scaled 4 high, sits at y 66, midway between
        // 64 and 68.
        game.tick(3);
        assertEquals(68.0D, game.player.getY());
        assertEquals(Dayun.id("monkey_king_staff_hidden"), game.player.getMainHandItem().get(DataComponents.ITEM_MODEL));
        Display.ItemDisplay pillar = displays(game, "dayun_monkey_king_pillar").getFirst();
        assertEquals(66.0D, pillar.getY());
        assertEquals(ItemDisplayContext.FIXED, pillar.getItemTransform());
        assertEquals(4.0F, pillar.getTransformation().getScale().y());
        // A mob spawned beneath the raised player. Its attack is refused while the stance lasts
        // and allowed once the stance ends.
        Mob below = mob(game, EntityTypes.ZOMBIE, 1.5D, 1.5D);
        assertFalse(below.doHurtTarget(game.level(), game.player));
        game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        // Within five ticks of the second use the player is back on y 64, the pillar display is
        // gone, and the end message is the latest.
        game.tick(5);
        assertEquals("Pillar stance ended", lastMessage(game));
        assertEquals(64.0D, game.player.getY());
        assertTrue(displays(game, "dayun_monkey_king_pillar").isEmpty());
        assertTrue(below.doHurtTarget(game.level(), game.player));

        // Attacking on the pillar plunges; the landing slams everything within 6.
        game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        // One tick after use is already enough for the attack to count as made on the pillar.
        game.tick(1);
        attack(game);
        // Plunging shows the staff again at once.
        assertEquals(Dayun.id("monkey_king_staff"), game.player.getMainHandItem().get(DataComponents.ITEM_MODEL));
        // The landing four ticks later deals 16 to the zombie below (20 to 4) and leaves the
        // player on y 64.
        game.tick(4);
        assertEquals(4.0F, below.getHealth());
        assertEquals(64.0D, game.player.getY());

        // Dying keeps the staff out of the drops and gives it back on respawn.
        game.player.getInventory().add(new ItemStack(Items.DIAMOND));
        game.player.kill(game.level());
        List<ItemStack> drops = game.level().getAllEntities().stream().filter(ItemEntity.class::isInstance)
                .map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(List.of(Items.DIAMOND), drops.stream().map(ItemStack::getItem).toList());
        // While the player is dead the staff is neither dropped nor kept in the inventory. Respawn
        // puts exactly one back with a message.
        assertFalse(game.player.getInventory().contains(s -> s.is(DayunItems.MONKEY_KING_STAFF.get())));
        game.player.respawn();
        assertEquals(1, game.player.getInventory().countItem(DayunItems.MONKEY_KING_STAFF.get()));
        assertEquals("The Monkey King Staff returned to you", lastMessage(game));
    }

    static void press(Game game, int key) {
        game.client.pressKey(key);
        game.tick(1);
    }

    @Test
    void skillKeysCastTheStaffSkills() {
        Game game = Game.start();
        // A cow, which Fire Eyes makes glow but Immobilize skips, separates skills that affect any
        // mob from those aimed at hostile ones.
        Mob cow = mob(game, EntityTypes.COW, -3.5D, 2.5D);
        // A 10 by 10 layer of iron ore nine blocks below the feet (y 55, x and z from -5 to 4) for
        // Fire Eyes to mark. Flag 3 updates neighbours and sends the change to clients.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-5, 55, -5), new BlockPos(4, 55, 4))) {
            game.level().setBlock(pos, Blocks.IRON_ORE.defaultBlockState(), 3);
        }
        game.tick(1);

        // Without the staff, or with a screen open, the presses are dropped.
        press(game, GLFW.GLFW_KEY_Z);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        game.client.setScreenAndShow(new Screen(Component.empty()) {
        });
        press(game, GLFW.GLFW_KEY_Z);
        // Closing the screen and ticking shows that no blocked press was kept to fire later.
        game.client.setScreenAndShow(null);
        game.tick(1);
        assertTrue(game.player.getMessageTexts().isEmpty());

        // Immobilize with no enemy near says so and costs no cooldown.
        press(game, GLFW.GLFW_KEY_C);
        // The second press gives the same notice rather than a cooldown, so the failed cast cost
        // nothing.
        press(game, GLFW.GLFW_KEY_C);
        assertEquals(List.of("No target in range", "No target in range"), game.player.getMessageTexts());
        // The zombie is placed only now so that Immobilize had nothing to target above.
        Mob zombie = mob(game, EntityTypes.ZOMBIE, 4.5D, 4.5D);

        press(game, GLFW.GLFW_KEY_Z);
        assertEquals("Diamond Body", lastMessage(game));
        // Amplifiers count from zero: 3 is level IV of Resistance and Absorption, and 1 is
        // Regeneration II.
        assertEquals(3, game.player.getEffect(MobEffects.RESISTANCE).getAmplifier());
        assertEquals(3, game.player.getEffect(MobEffects.ABSORPTION).getAmplifier());
        assertEquals(1, game.player.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertTrue(game.player.hasEffect(MobEffects.FIRE_RESISTANCE));
        press(game, GLFW.GLFW_KEY_Z);
        // One tick after the cast, 799 of the 800 ticks remain, and the notice reads 40 s (800 /
        // 20).
        assertEquals("Skill ready in 40 s", lastMessage(game));

        // Tick count just before the cast; the markers' lifetime is checked from it.
        int cast = game.server.getTickCount();
        press(game, GLFW.GLFW_KEY_X);
        assertEquals("Fire Eyes", lastMessage(game));
        assertTrue(game.player.hasEffect(MobEffects.NIGHT_VISION));
        assertTrue(zombie.hasEffect(MobEffects.GLOWING) && cow.hasEffect(MobEffects.GLOWING));
        List<Display.ItemDisplay> markers = displays(game, "dayun_fire_eyes_marker");
        assertEquals(96, markers.size());
        // Each marker shows iron ore at y 55.5, the centre height of the ore blocks.
        assertTrue(markers.stream().allMatch(m -> m.getItemStack().is(Items.IRON_ORE) && m.getY() == 55.5D));

        press(game, GLFW.GLFW_KEY_C);
        assertEquals("Immobilize", lastMessage(game));
        // Slowness 255 goes to the hostile zombie only. Once its AI is back on, a push of 0.5
        // along x is gone after one tick.
        assertEquals(255, zombie.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertFalse(cow.hasEffect(MobEffects.SLOWNESS));
        zombie.setNoAi(false);
        zombie.setDeltaMovement(0.5D, 0.0D, 0.0D);
        game.tick(1);
        assertEquals(0.0D, zombie.getDeltaMovement().x);

        press(game, GLFW.GLFW_KEY_V);
        assertEquals("Cloud Dash", lastMessage(game));
        // The dash goes straight forward along z: z passes 2.5 while x stays at 0.5.
        assertTrue(game.player.getZ() > 2.5D);
        assertEquals(0.5D, game.player.getX());

        // Markers last 300 ticks from the cast tick: all 96 remain at cast + 299 and none at cast
        // + 300.
        game.tick(cast + 299 - game.server.getTickCount());
        assertEquals(96, displays(game, "dayun_fire_eyes_marker").size());
        game.tick(1);
        assertTrue(displays(game, "dayun_fire_eyes_marker").isEmpty());
    }

    @Test
    void fireEyesMarkersSavedWithAnUnloadedChunkDoNotComeBackAndItsCooldownEndsWithTheServer() {
        Game game = Game.start();
        // A single ore block gives exactly one marker.
        game.level().setBlock(new BlockPos(0, 55, 3), Blocks.IRON_ORE.defaultBlockState(), 3);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        game.tick(1);
        press(game, GLFW.GLFW_KEY_X);
        assertEquals(1, displays(game, "dayun_fire_eyes_marker").size());
        // Somewhere to stand 1000 blocks away, so the chunk holding the marker unloads and saves
        // it.
        Game.floor(game.level(), new BlockPos(1000, 63, 0), 2);
        game.player.teleportTo(1000.5D, 64.0D, 0.5D);
        // 300 ticks away outlasts the markers' lifetime; when the chunk loads again, the saved
        // marker must not reappear.
        game.tick(300);
        game.player.teleportTo(0.5D, 64.0D, 0.5D);
        game.tick(1);
        assertTrue(displays(game, "dayun_fire_eyes_marker").isEmpty());

        // The next server counts its ticks from zero, and the skill is ready there.
        game.restart();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        game.tick(1);
        // The 900-tick cooldown started on the old server. On the new server, whose count restarts
        // at zero, Fire Eyes casts at once.
        press(game, GLFW.GLFW_KEY_X);
        assertEquals("Fire Eyes", lastMessage(game));
    }

    @Test
    void aStaffMovedOrThrownFromThePillarShowsAgain() {
        Game game = Game.start();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        // Taken onto the cursor and put into another slot a tick later, then both in one tick.
        for (int ticksBetween : new int[] {1, 0}) {
            raisePillar(game);
            // Lifts the staff from slot 0 onto the cursor, then places it in slot 5 after
            // ticksBetween ticks. With 0, both clicks fall between the same two server ticks.
            game.player.containerMenu.clicked(0, 0, ClickType.PICKUP, game.player);
            game.tick(ticksBetween);
            game.player.containerMenu.clicked(5, 0, ClickType.PICKUP, game.player);
            game.tick(1);
            // Out of the main hand, the staff shows its normal model again.
            assertEquals(Dayun.id("monkey_king_staff"), game.player.getInventory().getItem(5).get(DataComponents.ITEM_MODEL));
            // Moves the staff back to slot 0 so the next raisePillar holds it in hand.
            game.player.containerMenu.clicked(5, 0, ClickType.PICKUP, game.player);
            game.player.containerMenu.clicked(0, 0, ClickType.PICKUP, game.player);
        }
        raisePillar(game);
        // Throws the whole held stack while on the pillar; the item entity must carry the normal
        // model.
        game.player.drop(true);
        ItemEntity thrown = game.level().getEntitiesOfClass(ItemEntity.class, game.player.getBoundingBox().inflate(8)).getFirst();
        assertEquals(Dayun.id("monkey_king_staff"), thrown.getItem().get(DataComponents.ITEM_MODEL));
    }

    private static void raisePillar(Game game) {
        // Waits 20 ticks, then uses the staff and allows three ticks for the rise, as in the first
        // test, before checking that the held staff is hidden.
        game.tick(20);
        game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        game.tick(3);
        assertEquals(Dayun.id("monkey_king_staff_hidden"), game.player.getMainHandItem().get(DataComponents.ITEM_MODEL));
    }
}
