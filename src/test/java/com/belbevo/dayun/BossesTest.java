/*
 * Integration tests for the four boss entities, run in a started Game. Each boss is hatched by
 * using its spawn egg on a wide floor, then checked for name, health, boss bar progress and loot,
 * for scheduled attacks that fire only while it has a target, for the Lava Behemoth's health
 * stages, and for drops when it carries the trial tag. Several bosses share one Game and world
 * within a test, so the helpers clear dropped items and tick 20 after each kill to let the dead
 * boss be removed before the next spawn.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.entity.EmberWardenEntity;
import com.belbevo.dayun.entity.LavaBehemothEntity;
import com.belbevo.dayun.registry.DayunItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.cubemob.MagmaCube;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class BossesTest {
    @Test
    void eggsSpawnTheBossesWithNameHealthBarAndLoot() {
        // The fixed seed makes the random rolls and attack timings repeat from run to run.
        Game game = creative(11L);
        bossFight(game, DayunItems.INFERNAL_TYRANT_SPAWN_EGG, "Infernal Tyrant", 240.0F, "1 infernal_cleaver");
        // The Ember Warden drops the cleaver too, not a weapon of its own.
        bossFight(game, DayunItems.EMBER_WARDEN_SPAWN_EGG, "Ember Warden", 190.0F, "1 infernal_cleaver");
        bossFight(game, DayunItems.ASH_REAPER_SPAWN_EGG, "Ash Reaper", 210.0F, "1 storm_hammer");
        // The Behemoth's cores come as one stack, "3 infernal_core", which does not match the "1
        // infernal_core" entry that bossFight removes, so they stay in the expected list.
        bossFight(game, DayunItems.LAVA_BEHEMOTH_SPAWN_EGG, "Lava Behemoth", 320.0F,
                "1 infernal_cleaver", "1 storm_hammer", "3 infernal_core");
    }

    @Test
    void scheduledAttacksFireOnlyWhileTheBossHasATarget() {
        Game game = creative(3L);
        // The golem counts as hurt only from attacks made after it became the Warden's target.
        IronGolem victim = attackWindow(game, DayunItems.EMBER_WARDEN_SPAWN_EGG);
        assertTrue(victim.getHealth() < victim.getMaxHealth());
        // Exactly two other blazes near the golem; the filter keeps the Ember Warden itself out of
        // the count.
        assertEquals(2, game.level().getEntitiesOfClass(Blaze.class, victim.getBoundingBox().inflate(16),
                blaze -> !(blaze instanceof EmberWardenEntity)).size());
        // The Ash Reaper's attacks left the golem withered.
        assertTrue(attackWindow(game, DayunItems.ASH_REAPER_SPAWN_EGG).hasEffect(MobEffects.WITHER));
        // The Behemoth hatches at (0.5, 64, 4.5), the centre of the top of the block the egg was
        // used on, which is the position compared below.
        victim = attackWindow(game, DayunItems.LAVA_BEHEMOTH_SPAWN_EGG);
        assertTrue(victim.getHealth() < victim.getMaxHealth() && victim.isOnFire());
        // The charge moved the Behemoth, which stood still without a target.
        assertNotEquals(new Vec3(0.5D, 64.0D, 4.5D), game.level().getEntitiesOfClass(LavaBehemothEntity.class,
                victim.getBoundingBox().inflate(32)).getFirst().position());
    }

    @Test
    void behemothUnlocksAbilitiesAtHealthThresholds() {
        Game game = creative(5L);
        Mob boss = spawn(game, DayunItems.LAVA_BEHEMOTH_SPAWN_EGG);
        // With the player as target, the Behemoth's scheduled abilities run during each stage.
        boss.setTarget(game.player);
        // At full health the test expects only quakes, two in 240 ticks.
        assertEquals("quakes 2, barrages 0, guards 0 (0 hurt), health 320.0", stage(game, boss, 320.0F));
        // At 240 of 320 health, three quarters, one barrage is also expected.
        assertEquals("quakes 2, barrages 1, guards 0 (0 hurt), health 240.0", stage(game, boss, 240.0F));
        // At 160 health, half, quakes rise to four and three magma guards appear, none of them
        // hurt by the boss.
        assertEquals("quakes 4, barrages 1, guards 3 (0 hurt), health 160.0", stage(game, boss, 160.0F));
        // One molten rage heals 16, lifting the share above a quarter, so it does not come again.
        assertEquals("quakes 3, barrages 2, guards 3 (0 hurt), health 96.0", stage(game, boss, 80.0F));
    }

    @Test
    void trialPiecesDropOnlyFromTaggedBosses() {
        Game game = creative(7L);
        assertEquals(List.of("1 infernal_cleaver", "1 infernal_crown"), trialKill(game, DayunItems.INFERNAL_TYRANT_SPAWN_EGG));
        assertEquals(List.of("1 infernal_cleaver", "1 molten_core_chestplate"), trialKill(game, DayunItems.EMBER_WARDEN_SPAWN_EGG));
        // The Ash Reaper gives two trial pieces besides its hammer; the sort puts them in id
        // order.
        assertEquals(List.of("1 ashen_greaves", "1 infernal_war_boots", "1 storm_hammer"),
                trialKill(game, DayunItems.ASH_REAPER_SPAWN_EGG));
        // The Behemoth has no trial piece, so its tagged drops equal its untagged drops in the
        // fight test.
        assertEquals(List.of("1 infernal_cleaver", "1 storm_hammer", "3 infernal_core"),
                trialKill(game, DayunItems.LAVA_BEHEMOTH_SPAWN_EGG));
    }

    private static Game creative(long seed) {
        Game game = Game.start(seed);
        // In creative mode the player takes no damage while the bosses fight.
        game.player.setGameMode(GameType.CREATIVE);
        // A wide floor, so charges and knockback stay on it.
        Game.floor(game.level(), BlockPos.ZERO.above(63), 24);
        return game;
    }

    /** The player uses the egg on the floor 4 blocks ahead; returns what hatched. */
    private static Mob spawn(Game game, RegistryObject<Item> egg) {
        // The entities present before the egg is used; the hatched mob is the one that is new
        // afterwards.
        Set<Entity> before = new HashSet<>(live(game));
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg.get()));
        // consumesAction confirms the egg worked; the UP face puts the spawn on top of the block
        // at (0, 63, 4).
        assertTrue(egg.get().useOn(new UseOnContext(game.player, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 4), Direction.UP))
                .consumesAction());
        // orElseThrow fails the test if nothing hatched; the cast expects the new entity to be a
        // Mob.
        return (Mob) live(game).stream().filter(entity -> !before.contains(entity)).findFirst().orElseThrow();
    }

    private static List<Entity> live(Game game) {
        // The level's entity iterable is copied into a list, so later spawns or removals do not
        // change it.
        return StreamSupport.stream(game.level().entities().spliterator(), false).toList();
    }

    private static void bossFight(Game game, RegistryObject<Item> egg, String name, float health, String... loot) {
        ServerLevel level = game.level();
        Mob boss = spawn(game, egg);
        assertEquals(name, boss.getDisplayName().getString());
        // A freshly hatched boss has exactly its maximum health, the value expected for it.
        assertEquals(health, boss.getHealth());
        // One tick lets the server start tracking the boss for the player, which adds the player
        // to its bar.
        game.tick(1);
        // The previous boss's bar was already gone, so the first bar shown belongs to this boss.
        ServerBossEvent bar = ServerBossEvent.shownTo(game.player).getFirst();
        assertEquals(List.of(name, 1.0F), List.of(bar.getName().getString(), bar.getProgress()));
        // Armour reduces the 40 damage, so the test checks the ratio of health to maximum rather
        // than a fixed health value.
        boss.hurtServer(level, level.damageSources().playerAttack(game.player), 40.0F);
        // The bar is updated during the AI step, so a tick is needed before its progress changes.
        game.tick(1);
        assertTrue(bar.getProgress() < 1.0F);
        assertEquals(boss.getHealth() / health, bar.getProgress(), 1.0E-6F);
        List<String> drops = kill(game, boss);
        // List.remove(Object) drops only the first match, so a random core roll does not decide
        // the result.
        drops.remove("1 infernal_core");
        assertEquals(List.of(loot), drops);
        game.tick(20);
        // Twenty ticks let the dead boss be removed, which hides its bar from the player.
        assertTrue(ServerBossEvent.shownTo(game.player).isEmpty());
    }

    /** Kills the boss by the player's hand; returns the dropped stacks ("count id", sorted) and clears them. */
    private static List<String> kill(Game game, Mob boss) {
        // Float.MAX_VALUE kills through any armour, and the player attack source counts as a kill
        // by the player.
        boss.hurtServer(game.level(), game.level().damageSources().playerAttack(game.player), Float.MAX_VALUE);
        List<String> drops = new ArrayList<>();
        // Only item entities within 4 blocks of the boss's box are collected; they are discarded
        // so later kills start clean.
        for (ItemEntity drop : game.level().getEntitiesOfClass(ItemEntity.class, boss.getBoundingBox().inflate(4))) {
            ItemStack stack = drop.getItem();
            drops.add(stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath());
            drop.discard();
        }
        // sort(null) uses natural string order, so a count digit comes first: "1 storm_hammer"
        // comes before "3 infernal_core".
        drops.sort(null);
        return drops;
    }

    private static List<String> trialKill(Game game, RegistryObject<Item> egg) {
        Mob boss = spawn(game, egg);
        // This is the tag that the death-loot code checks before dropping a trial piece.
        boss.addTag("dayun_three_king_trial");
        List<String> drops = kill(game, boss);
        drops.remove("1 infernal_core");
        game.tick(20);
        return drops;
    }

    /**
     * The boss and an iron golem 4 blocks beside it: 190 ticks without a target leave the golem whole
     * and spawn nothing; then 190 ticks with the golem as target. The world is cleared first.
     */
    private static IronGolem attackWindow(Game game, RegistryObject<Item> egg) {
        // Everything but the player is removed, so the count of 3 below is exactly the player, the
        // boss and the golem.
        live(game).stream().filter(entity -> entity != game.player).forEach(Entity::discard);
        Mob boss = spawn(game, egg);
        IronGolem victim = EntityTypes.IRON_GOLEM.create(game.level(), EntitySpawnReason.COMMAND);
        // The golem stands at x 4.5, four blocks to the side of the boss hatched at x 0.5.
        victim.setPos(4.5D, 64.0D, 4.5D);
        game.level().addFreshEntity(victim);
        Vec3 at = boss.position();
        game.tick(190);
        // No summons appeared while the boss had no target.
        assertEquals(3, live(game).size());
        assertEquals(victim.getMaxHealth(), victim.getHealth());
        assertTrue(victim.getActiveEffects().isEmpty() && !victim.isOnFire());
        // Without a target the boss has not moved at all.
        assertEquals(at, boss.position());
        boss.setTarget(victim);
        game.tick(190);
        return victim;
    }

    /** Sets the Behemoth's health and runs 240 ticks; counts quakes, barrages, magma guards and the guards hurt. */
    private static String stage(Game game, Mob boss, float health) {
        // Health is set directly; sound counts are read before and after 240 ticks, and only the
        // difference is reported.
        boss.setHealth(health);
        int quakes = sounds(game, SoundEvents.GENERIC_EXPLODE.value());
        int barrages = sounds(game, SoundEvents.WITHER_SPAWN);
        Set<MagmaCube> guards = new HashSet<>();
        for (int i = 0; i < 240; i++) {
            game.tick(1);
            // The set keeps each cube seen in any tick once, even if it stays for many ticks.
            guards.addAll(game.level().getEntitiesOfClass(MagmaCube.class, boss.getBoundingBox().inflate(16)));
        }
        // Guards are checked for damage before they are discarded.
        long hurt = guards.stream().filter(cube -> cube.getHealth() < cube.getMaxHealth()).count();
        // Removing the guards lets the next stage start with none.
        guards.forEach(Entity::discard);
        return "quakes " + (sounds(game, SoundEvents.GENERIC_EXPLODE.value()) - quakes)
                + ", barrages " + (sounds(game, SoundEvents.WITHER_SPAWN) - barrages)
                + ", guards " + guards.size() + " (" + hurt + " hurt), health " + boss.getHealth();
    }

    private static int sounds(Game game, SoundEvent sound) {
        // Counts every logged play of the sound so far; callers subtract an earlier count.
        return (int) game.level().getSoundLog().stream().filter(record -> record.sound() == sound).count();
    }
}
