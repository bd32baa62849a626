/*
 * Checks the Monkey King Staff's timing and range rules in a started Game. The first test covers
 * which mob a strike picks and how often the staff may strike. The second covers how long each of
 * the four skill keys waits and that unknown skill ids are ignored. The third covers how many
 * staffs a death hands back. Each test drives the client with clicks and key presses and moves the
 * server forward with explicit ticks, using the spawning, clicking and key helpers from StaffTest.
 */
package com.belbevo.dayun;

import static com.belbevo.dayun.StaffTest.attack;
import static com.belbevo.dayun.StaffTest.lastMessage;
import static com.belbevo.dayun.StaffTest.mob;
import static com.belbevo.dayun.StaffTest.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.registry.DayunItems;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StaffRulesTest {
    /**
     * Shared setup: a fresh game whose player holds one staff in the main hand; a test that needs
     * a second staff adds it itself.
     */
    static Game withStaff() {
        Game game = Game.start();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        return game;
    }

    @Test
    void strikeHitsTheNearestInTheConeWithinFiveEveryTwelveTicks() {
        Game game = withStaff();
        // With attack damage 15, one strike takes a zombie from 20 to 5 health, so a second landed
        // strike kills it.
        game.player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(15.0D);
        // side stands off to one side, near straight ahead, and far one block behind near, so only
        // near is both in the cone and closest.
        Mob side = mob(game, EntityTypes.ZOMBIE, 2.5D, 2.5D);
        Mob near = mob(game, EntityTypes.ZOMBIE, 0.5D, 3.5D);
        Mob far = mob(game, EntityTypes.ZOMBIE, 0.5D, 4.5D);
        game.tick(1);

        attack(game);
        // The strike lands on the tick after the click, and ten more ticks put the next click 11
        // ticks after the first.
        game.tick(10);
        assertEquals(List.of(20.0F, 5.0F, 20.0F), List.of(side.getHealth(), near.getHealth(), far.getHealth()));
        // The first click comes 11 ticks after the last strike and is refused. The second comes at
        // 12 and is accepted, but its damage lands only on the following tick.
        attack(game);
        attack(game);
        assertEquals(5.0F, near.getHealth(), "the click 11 ticks after is refused");
        game.tick(1);
        assertTrue(near.isDeadOrDying());

        // With near dead, far is moved past five blocks ahead, so no mob is left to strike. The
        // 12-tick wait rules out the cooldown as the reason nothing is hit.
        far.setPos(0.5D, 64.0D, 5.6D);
        game.tick(12);
        attack(game);
        game.tick(2);
        assertEquals(List.of(20.0F, 20.0F), List.of(side.getHealth(), far.getHealth()));
    }

    @Test
    void skillsWaitTheirCooldownsAndUnknownIdsAreIgnored() {
        Game game = withStaff();
        mob(game, EntityTypes.ZOMBIE, 3.5D, 3.5D);
        game.tick(1);
        // These ids match no skill and must produce no message at all, not even a cooldown notice.
        DayunNetwork.sendStaffSkill(4);
        DayunNetwork.sendStaffSkill(-1);
        assertTrue(game.player.getMessageTexts().isEmpty());

        // Tick count before the four casts; every cooldown below is measured from it.
        int start = game.server.getTickCount();
        // All four keys in one tick cast all four skills and give four messages. The zombie placed
        // above gives Immobilize a target.
        for (int key : new int[] {GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_X, GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_V}) {
            game.client.pressKey(key);
        }
        game.tick(1);
        assertEquals(4, game.player.getMessageTexts().size());
        // Cooldown in ticks per key, sorted ascending so each wait below moves forward; names
        // follows the same order.
        int[][] cooldowns = {{100, GLFW.GLFW_KEY_V}, {500, GLFW.GLFW_KEY_C}, {800, GLFW.GLFW_KEY_Z}, {900, GLFW.GLFW_KEY_X}};
        List<String> names = List.of("Cloud Dash", "Immobilize", "Diamond Body", "Fire Eyes");
        for (int i = 0; i < cooldowns.length; i++) {
            // Cloud Dash moves the player, so each round resets position and motion before
            // pressing.
            game.player.teleportTo(0.5D, 64.0D, 0.5D);
            game.player.setDeltaMovement(Vec3.ZERO);
            // Advances to one tick before the cooldown ends, for example start + 99 for V. The
            // press then finds one tick left, which still reads as 1 s, and the press a tick later
            // casts.
            game.tick(start + cooldowns[i][0] - 1 - game.server.getTickCount());
            press(game, cooldowns[i][1]);
            assertEquals("Skill ready in 1 s", lastMessage(game));
            press(game, cooldowns[i][1]);
            assertEquals(names.get(i), lastMessage(game));
        }
    }

    @Test
    void deathReturnsOneStaffAndNoneWhenOneIsHeld() {
        Game game = withStaff();
        // A second staff, so the player holds two when dying.
        game.player.getInventory().add(new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        game.player.kill(game.level());
        // Neither staff is dropped on death.
        assertTrue(game.level().getAllEntities().stream().noneMatch(ItemEntity.class::isInstance));
        game.player.respawn();
        // Two staffs held at death come back as one.
        assertEquals(1, game.player.getInventory().countItem(DayunItems.MONKEY_KING_STAFF.get()));

        // Clears the first round's messages so the final check sees only the second round.
        game.player.clearMessages();
        game.player.kill(game.level());
        // A staff gained while dead means one is already held at respawn, so none is added and no
        // return message is sent.
        game.player.getInventory().add(new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        game.player.respawn();
        assertEquals(1, game.player.getInventory().countItem(DayunItems.MONKEY_KING_STAFF.get()));
        assertTrue(game.player.getMessageTexts().isEmpty());
    }
}
