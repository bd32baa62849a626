/*
 * Covers the slap gesture: turning while Left Alt is held sweeps the view, and the client sends a
 * SlapPayload with a strength, the sweep in degrees and its direction, after which the server
 * stuns, hurts or launches the nearest mob in front. Client tests set the yaw step by step per
 * tick and read sent payloads from the network channel by reflection. Server tests call
 * DayunNetwork.sendSlap directly to check stun length, the ten-tick cooldown, stuns not stacking,
 * AI coming back on chunk unload and restart, and the handling of creepers, withers and a
 * slap-immune boss.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.entity.EmberWardenEntity;
import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.network.SlapPayload;
import com.belbevo.dayun.registry.DayunEntities;
import com.belbevo.dayun.registry.DayunItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.Channel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SlapTest {
    /** A seed whose first full-force bare slap launches. */
    private static final long LAUNCH_SEED = 1234567L;

    private Game game;

    @AfterEach
    void stop() {
        // The server is stopped and the client shut down after each test.
        game.server.stop();
        Minecraft.shutdown();
        // An idle client tick lets the gesture forget the old player.
        Minecraft.getInstance().tick();
    }

    private <T extends Entity> T spawn(EntityType<T> type, double z) {
        // Every spawned entity stands at x 0.5, y 64 and the given z, straight ahead of a player
        // facing +Z.
        T entity = type.create(game.level(), EntitySpawnReason.MOB_SUMMONED);
        entity.setPos(0.5D, 64.0D, z);
        game.level().addFreshEntity(entity);
        return entity;
    }

    /** Turns the player through the per-tick yaw steps with Left Alt held, ending facing +Z. */
    private void turn(float... steps) {
        // Starts at yaw minus the sum of the steps so the last step ends at yaw 0, facing +Z; four
        // 20-degree steps start at -80. One tick with Left Alt up sets the starting yaw before the
        // gesture begins.
        float total = 0.0F;
        for (float step : steps) {
            total += step;
        }
        game.player.setYRot(-total);
        game.tick(1);
        game.client.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        for (float step : steps) {
            game.player.setYRot(game.player.getYRot() + step);
            game.tick(1);
        }
    }

    private void sweep(float... steps) {
        turn(steps);
        // Releasing Left Alt and ticking once is what fires a bare-handed sweep.
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_ALT);
        game.tick(1);
    }

    private static Channel<?> channel() throws ReflectiveOperationException {
        // Reads the private static field "channel" by reflection; it throws
        // ReflectiveOperationException if that field is absent.
        var field = DayunNetwork.class.getDeclaredField("channel");
        field.setAccessible(true);
        return (Channel<?>) field.get(null);
    }

    private static List<SlapPayload> slaps() throws ReflectiveOperationException {
        // Keeps only the SlapPayload deliveries, in the order they were sent.
        return channel().deliveries().stream().map(Channel.Delivery::payload)
                .filter(SlapPayload.class::isInstance).map(SlapPayload.class::cast).toList();
    }

    @Test
    void leftAltSweepStunsTheNearestMobInTheCone() {
        game = Game.start();
        Pig near = spawn(EntityTypes.PIG, 2.5D);
        Pig far = spawn(EntityTypes.PIG, 4.5D);
        Pig behind = spawn(EntityTypes.PIG, -1.5D);

        // 80 degrees bare-handed: 1 + floor(((80-22)/70)^2 * 19) = 14 ticks, no damage.
        sweep(20.0F, 20.0F, 20.0F, 20.0F);
        assertTrue(near.isNoAi());
        assertFalse(far.isNoAi() || behind.isNoAi());
        assertEquals(near.getMaxHealth(), near.getHealth());
        // Counting the tick inside sweep, the pig is still stunned 13 ticks after the slap and has
        // AI again on the 14th.
        game.tick(12);
        assertTrue(near.isNoAi());
        game.tick(1);
        assertFalse(near.isNoAi());
    }

    @Test
    void aMobStunnedAsItsChunkUnloadsComesBackWithItsAi() {
        game = Game.start();
        spawn(EntityTypes.PIG, 2.5D);
        sweep(20.0F, 20.0F, 20.0F, 20.0F);
        // Game.floor builds ground 1000 blocks away; moving there lets the pig's chunk unload
        // after only two ticks, so the 14-tick stun is still running when it comes back with AI.
        Game.floor(game.level(), new BlockPos(1000, 63, 0), 2);
        game.player.teleportTo(1000.5D, 64.0D, 0.5D);
        game.tick(1);
        game.player.teleportTo(0.5D, 64.0D, 0.5D);
        game.tick(1);
        assertFalse(game.level().getEntitiesOfClass(Pig.class, game.player.getBoundingBox().inflate(8)).getFirst().isNoAi());
    }

    @Test
    void fullForceSlapHurtsAndLaunchesWithAStunOnLanding() {
        game = Game.start(LAUNCH_SEED);
        Game.floor(game.level(), BlockPos.ZERO.above(63), 48);
        Pig pig = spawn(EntityTypes.PIG, 2.5D);

        // Four 25-degree steps make a 100-degree full-force slap: 1 damage and an upward launch,
        // with the stun held back until the pig lands.
        sweep(25.0F, 25.0F, 25.0F, 25.0F);
        assertEquals(pig.getMaxHealth() - 1.0F, pig.getHealth());
        assertTrue(pig.getDeltaMovement().y > 0.0D);
        assertFalse(pig.isNoAi());
        game.tick(20);
        assertTrue(pig.onGround() && pig.isNoAi());
        double bareDistance = pig.getZ() - 2.5D;
        pig.discard();

        // With the glove in the off hand 75 degrees is full force, and the launch goes much farther.
        ServerPlayer other = game.server.getPlayerList().joinPlayer("Other", UUID.randomUUID());
        other.setPos(0.5D, 64.0D, 2.5D);
        game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(DayunItems.SLAP_GLOVE.get()));
        // The 30 ticks let the earlier slap's cooldown run out before the gloved sweep.
        game.tick(30);
        sweep(25.0F, 25.0F, 25.0F);
        assertEquals(other.getMaxHealth() - 1.0F, other.getHealth());
        assertFalse(other.hasEffect(MobEffects.SLOWNESS));
        game.tick(40);
        assertTrue(other.onGround() && other.getZ() - 2.5D > bareDistance * 3.0D);
        // Landing gives slowness with amplifier 5 and weakness with amplifier 3, neither present
        // while the player was in the air.
        assertEquals(5, other.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(3, other.getEffect(MobEffects.WEAKNESS).getAmplifier());
    }

    @Test
    void gloveUsedFromTheMainHandIsWornInTheOffHand() {
        game = Game.start();
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.SLAP_GLOVE.get()));
        game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.BOOK));
        for (int use = 0; use < 2; use++) {
            // The first use moves the glove into the off hand and the book into the main hand; the
            // second only reports that the glove is already worn.
            game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
            game.tick(1);
        }
        assertTrue(game.player.getMainHandItem().is(Items.BOOK));
        assertTrue(game.player.getOffhandItem().is(DayunItems.SLAP_GLOVE.get()));
        assertEquals(List.of("You put on the slap glove", "The slap glove is already worn"),
                game.player.getOverlayMessages().stream().map(Component::getString).toList());
    }

    @Test
    void gestureThresholdsStrengthAndCooldown() throws ReflectiveOperationException {
        game = Game.start();
        channel().clearDeliveries();
        // 20 degrees in 5-degree steps and 32 degrees in 4-degree steps send nothing, both under
        // the 22 degrees the strength formula starts at.
        sweep(5.0F, 5.0F, 5.0F, 5.0F);
        sweep(4.0F, 4.0F, 4.0F, 4.0F, 4.0F, 4.0F, 4.0F, 4.0F);
        assertEquals(List.of(), slaps());

        // 60 degrees leftward with a 30-degree tick: 0.12 + 0.58 * (60-22)/78 + 0.38 * (30-5)/35.
        sweep(-10.0F, -20.0F, -30.0F);
        SlapPayload slap = slaps().getLast();
        // Worked out, 0.12 + 0.2826 + 0.2714 gives about 0.674; negative steps sweep left, so
        // rightward is false.
        assertEquals(0.12F + 0.58F * 38.0F / 78.0F + 0.38F * 25.0F / 35.0F, slap.strength(), 1.0E-5F);
        assertEquals(60.0F, slap.sweepDegrees());
        assertFalse(slap.rightward());
        // A sweep straight after the last one falls inside the cooldown and sends nothing.
        sweep(20.0F, 20.0F, 20.0F, 20.0F);
        assertEquals(1, slaps().size());

        // 75 degrees waits for Left Alt to be let go bare-handed, but fires at once with the glove.
        game.tick(10);
        turn(25.0F, 25.0F, 25.0F);
        assertEquals(1, slaps().size());
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_ALT);
        game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(DayunItems.SLAP_GLOVE.get()));
        game.tick(11);
        turn(25.0F, 25.0F, 25.0F);
        // The gloved 75-degree turn sends before Left Alt is released, bringing the count to 3,
        // rightward since the steps are positive.
        assertEquals(3, slaps().size());
        assertTrue(slaps().getLast().rightward());
    }

    @Test
    void serverIgnoresNonFiniteValuesAndSlapsWithinItsTenTickCooldown() {
        game = Game.start();
        Pig pig = spawn(EntityTypes.PIG, 2.5D);
        // A NaN strength and an infinite angle are both dropped without stunning.
        DayunNetwork.sendSlap(Float.NaN, 80.0F, true);
        DayunNetwork.sendSlap(0.5F, Float.POSITIVE_INFINITY, true);
        assertFalse(pig.isNoAi());

        // 30 degrees stuns for one tick.
        DayunNetwork.sendSlap(0.5F, 30.0F, true);
        assertTrue(pig.isNoAi());
        game.tick(1);
        assertFalse(pig.isNoAi());
        // The cooldown counts from the last accepted slap: the slaps one tick and nine ticks after
        // the 30-degree one are ignored, and the one ten ticks after it lands.
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        game.tick(8);
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        assertFalse(pig.isNoAi());
        game.tick(1);
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        assertTrue(pig.isNoAi());
    }

    @Test
    void stunsDoNotStackAndAiComesBackAfterTheStunAndWhenTheServerStops() {
        game = Game.start();
        Pig pig = spawn(EntityTypes.PIG, 2.5D);
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        // After 10 ticks of the 14-tick stun from an 80-degree slap, 4 ticks remain.
        game.tick(10);
        // 45 degrees is a 3-tick stun, shorter than the 4 ticks left: the stun keeps the longer one.
        DayunNetwork.sendSlap(0.5F, 45.0F, true);
        game.tick(3);
        assertTrue(pig.isNoAi());
        game.tick(1);
        assertFalse(pig.isNoAi());

        game.tick(10);
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        assertTrue(pig.isNoAi());
        // A restart gives the stunned pig its AI back at once.
        game.restart();
        assertFalse(pig.isNoAi());
    }

    @Test
    void slappedCreeperStopsSwellingAndCannotExplodeWhileStunned() {
        game = Game.start();
        Creeper creeper = spawn(EntityTypes.CREEPER, 2.5D);
        creeper.ignite();
        game.tick(25);
        // After 25 ticks of swelling, the slap clears the ignition and resets swelling to zero.
        assertTrue(creeper.getSwelling(1.0F) > 0.8F);
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        assertFalse(creeper.isIgnited());
        assertEquals(0.0F, creeper.getSwelling(1.0F));

        // While stunned the creeper's own tick puts out a new ignition before it can swell.
        creeper.ignite();
        creeper.tick();
        assertFalse(creeper.isIgnited());
        assertEquals(0.0F, creeper.getSwelling(1.0F));
    }

    @Test
    void slappedWitherResetsItsHeads() {
        game = Game.start();
        WitherBoss wither = spawn(EntityTypes.WITHER, 3.5D);
        game.tick(1);
        // One tick lets head 1 pick the player as its target; the slap clears all three head
        // targets to 0.
        assertEquals(game.player.getId(), wither.getAlternativeTarget(1));
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        assertArrayEquals(new int[] {0, 0, 0},
                new int[] {wither.getAlternativeTarget(0), wither.getAlternativeTarget(1), wither.getAlternativeTarget(2)});
        // The heads wake at the current tick plus the 14-tick stun of an 80-degree slap plus 10
        // more ticks.
        int headsWake = wither.tickCount + 14 + 10;
        assertArrayEquals(new int[] {headsWake, headsWake}, wither.headUpdateTimes());
    }

    @Test
    void slapImmuneBossTakesOnlyTheFullForceDamage() {
        game = Game.start(LAUNCH_SEED);
        EmberWardenEntity boss = spawn(DayunEntities.EMBER_WARDEN.get(), 2.5D);
        float health = boss.getHealth();
        // An 80-degree slap at strength 0.5 does no damage to the boss.
        DayunNetwork.sendSlap(0.5F, 80.0F, true);
        assertEquals(health, boss.getHealth());
        game.tick(10);
        Vec3 motion = boss.getDeltaMovement();
        // After the cooldown a full-force 140-degree slap takes 1 health but leaves the boss's
        // motion unchanged and never stuns it.
        DayunNetwork.sendSlap(1.0F, 140.0F, true);
        assertEquals(health - 1.0F, boss.getHealth());
        assertEquals(motion, boss.getDeltaMovement());
        game.tick(10);
        assertFalse(boss.isNoAi());
    }
}
