/*
 * Covers the Nimbus Cloud mount: with the staff in hand, Right Alt calls a cloud that flies in and
 * seats the player, the client's movement keys steer it, and a second Right Alt sends it off with
 * slow falling for the rider. Other tests cover catching a falling player, refusing a plain sneak
 * dismount, ramming mobs while sprinting, the V dash, and removal on logout. The game is kept in a
 * field so the AfterEach hook can stop its server after each test.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.entity.NimbusCloudEntity;
import com.belbevo.dayun.registry.DayunItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NimbusCloudTest {
    private Game game;

    @AfterEach
    void stop() {
        game.server.stop();
    }

    /**
     * Unlike MorphTest no tick runs here, so the first step of each test sees the staff already in
     * hand.
     */
    private void withStaff() {
        game = Game.start();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
    }

    private void pressRightAlt() {
        // Only the client ticks, so the cloud is found at its spawn point before any full game
        // tick moves it.
        game.client.pressKey(GLFW.GLFW_KEY_RIGHT_ALT);
        game.client.tick();
    }

    private NimbusCloudEntity cloud() {
        // Takes the first cloud within a 64-block box around the player; getFirst throws when
        // there is none.
        return game.level().getEntitiesOfClass(NimbusCloudEntity.class, AABB.ofSize(game.player.position(), 64, 64, 64)).getFirst();
    }

    @Test
    void rightAltCallsACloudThatCarriesThePlayerUntilDismissed() {
        withStaff();
        pressRightAlt();
        NimbusCloudEntity cloud = cloud();
        assertEquals(0.0D, cloud.position().distanceTo(new Vec3(4.0D, 67.2D, -8.5D)), 1.0E-9D, "9 behind (yaw 0), 3.5 aside, 3.2 up");
        assertTrue(game.player.getMessageTexts().contains("The Nimbus Cloud is coming"));
        // 24 ticks let the cloud arrive and seat the player on both server and client.
        game.tick(24);
        assertSame(cloud, game.player.getVehicle());
        assertInstanceOf(NimbusCloudEntity.class, game.client.player.getVehicle());

        // Facing straight down with W held lowers the cloud until the floor at y 64 stops it.
        game.player.setXRot(90.0F);
        game.client.holdKey(GLFW.GLFW_KEY_W);
        game.tick(10);
        assertEquals(64.0D, cloud.getY(), 1.0E-6D, "the floor stops the descent");
        game.client.releaseKey(GLFW.GLFW_KEY_W);
        game.client.holdKey(GLFW.GLFW_KEY_SPACE);
        game.tick(5);
        assertTrue(cloud.getY() > 65.2D, "jump climbs: " + cloud);
        game.client.releaseKey(GLFW.GLFW_KEY_SPACE);
        game.player.setXRot(0.0F);
        // Yaw -90 faces +X, so sprinting forward shows up as x velocity near 0.82; the rider keeps
        // the cloud's x and sits 0.68 above it.
        game.player.setYRot(-90.0F);
        game.client.holdKey(GLFW.GLFW_KEY_W);
        game.client.holdKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        game.tick(10);
        assertEquals(0.82D, cloud.getDeltaMovement().x, 0.03D, "sprint speed along the yaw");
        assertEquals(cloud.getX(), game.player.getX());
        assertEquals(cloud.getY() + 0.68D, game.player.getY(), 1.0E-9D);
        game.client.releaseKey(GLFW.GLFW_KEY_W);
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        game.client.holdKey(GLFW.GLFW_KEY_D);
        game.tick(5);
        assertTrue(cloud.getDeltaMovement().z > 0.3D, "D carries the rider to their right (+Z at yaw -90): " + cloud.getDeltaMovement());
        game.client.releaseKey(GLFW.GLFW_KEY_D);

        List<SubmitNodeStorage.CustomGeometry> drawn = game.client.renderEntity(cloud).customGeometry();
        // The cloud draws as two geometry nodes: 42 opaque quads, then 2 translucent quads using
        // the cloud texture.
        assertEquals(List.of(42, 2), drawn.stream().map(SubmitNodeStorage.CustomGeometry::quadCount).toList());
        assertEquals(List.of(false, true), drawn.stream().map(node -> node.renderType().isTranslucent()).toList());
        assertEquals(Dayun.id("textures/entity/nimbus_cloud.png"), drawn.get(1).renderType().texture());

        game.client.pressKey(GLFW.GLFW_KEY_RIGHT_ALT);
        // 17 ticks after the second Right Alt the rider is off on both sides with slow falling,
        // and the cloud is more than 8 blocks away but still present; it is removed on the next
        // tick.
        game.tick(17);
        assertNull(game.player.getVehicle());
        assertNull(game.client.player.getVehicle());
        assertTrue(game.player.hasEffect(MobEffects.SLOW_FALLING));
        assertTrue(game.player.getMessageTexts().contains("The Nimbus Cloud flies away"));
        assertTrue(cloud.distanceTo(game.player) > 8.0F && !cloud.isRemoved());
        game.tick(1);
        assertTrue(cloud.isRemoved());
    }

    @Test
    void aFallingPlayerIsCaughtFromBelow() {
        withStaff();
        game.player.teleportTo(0.5D, 130.0D, 0.5D);
        game.tick(10);
        pressRightAlt();
        NimbusCloudEntity cloud = cloud();
        // After 10 ticks of falling from y 130 the cloud appears at an offset of (1, -1.5, -4)
        // from the player, and 30 ticks later it has seated them still above y 70.
        assertEquals(0.0D, cloud.position().distanceTo(game.player.position().add(1.0D, -1.5D, -4.0D)), 1.0E-9D);
        assertTrue(game.player.getMessageTexts().contains("The Nimbus Cloud catches you"));
        game.tick(30);
        assertSame(cloud, game.player.getVehicle());
        assertTrue(game.player.getY() > 70.0D);
    }

    @Test
    void aPlainDismountIsRefusedOnServerAndClient() {
        withStaff();
        pressRightAlt();
        game.tick(24);
        NimbusCloudEntity cloud = cloud();
        // Holding shift for 3 ticks does not unseat the rider.
        game.client.holdKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        game.tick(3);
        assertSame(cloud, game.player.getVehicle());
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);

        // The staff put away: the server sends the cloud off, the client (no Right Alt) keeps its seat.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        game.tick(2);
        assertNull(game.player.getVehicle());
        assertInstanceOf(NimbusCloudEntity.class, game.client.player.getVehicle());
    }

    @Test
    void sprintingRamsEachLivingEntityOncePer18Ticks() {
        withStaff();
        pressRightAlt();
        game.tick(24);
        // The zombie stands without AI at x 4 while the cloud sprints toward +X for 12 ticks and
        // then back toward -X.
        Zombie zombie = EntityTypes.ZOMBIE.spawn(game.level(), new BlockPos(4, 64, 0), EntitySpawnReason.COMMAND);
        zombie.setNoAi(true);
        game.client.holdKey(GLFW.GLFW_KEY_W);
        game.client.holdKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        List<Integer> hits = new ArrayList<>();
        for (int tick = 0; tick < 40; tick++) {
            game.player.setYRot(tick < 12 ? -90.0F : 90.0F);
            float health = zombie.getHealth();
            game.tick(1);
            if (zombie.getHealth() < health) {
                hits.add(tick);
            }
        }
        // In reach on ticks 4-8 going out and 18-22 coming back.
        assertEquals(List.of(4, 22), hits);
        // Hits land only on ticks 4 and 22, 18 ticks apart, though the zombie is in reach from
        // tick 18; the two rams together take 14 of its 20 health.
        assertEquals(6.0F, zombie.getHealth());
    }

    @Test
    void vDashesTheCloudOnlyWhileRidingAndLogoutRemovesIt() {
        withStaff();
        pressRightAlt();
        NimbusCloudEntity cloud = cloud();
        game.player.setYRot(-90.0F);
        // On foot V dashes the player about 2.35 along x, while the approaching cloud does not
        // dash.
        game.client.pressKey(GLFW.GLFW_KEY_V);
        game.tick(1);
        assertEquals(2.35D, game.player.getDeltaMovement().x, 0.3D, "on foot: the player's own dash");
        assertTrue(cloud.getDeltaMovement().length() < 2.0D, "the approaching cloud does not dash");

        game.tick(120);
        assertSame(cloud, game.player.getVehicle());
        double x = cloud.getX();
        // Once riding, V moves the cloud 2.15 in x within one tick with the rider kept on its x,
        // and leaving the server removes the cloud at once.
        game.client.pressKey(GLFW.GLFW_KEY_V);
        game.tick(1);
        assertEquals(2.15D, cloud.getX() - x, 0.01D);
        assertEquals(cloud.getX(), game.player.getX());
        game.server.getPlayerList().leave(game.player);
        assertTrue(cloud.isRemoved());
    }
}
