/*
 * Drives lucky and super lucky block openings through a survival player breaking the block. Each
 * outcome is forced by seeding the level random with the first seed whose first nextInt(10000)
 * falls in that outcome's range. open clears other entities and messages, heals the player, places
 * the block, seeds the level and breaks it. The results are then read from nearby entities,
 * explosions, blocks and chat. Other tests cover the lucky streak and its jackpot, the wishing
 * well's single offering, the once-per-world staff claim and one lucky block per new overworld
 * chunk across restarts.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.logic.InfernalDimensionSystem;
import com.belbevo.dayun.registry.DayunBlocks;
import com.belbevo.dayun.registry.DayunEntities;
import com.belbevo.dayun.registry.DayunItems;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LuckyBlockTest {
    /**
     * Five blocks south of the spawn on the stone floor, whose top is y 63, so the block sits
     * where the player can break it.
     */
    private static final BlockPos AT = new BlockPos(0, 64, 5);
    private Game game;

    @AfterEach
    void stop() {
        // Stops the server each test started, so no world is left running between tests.
        game.server.stop();
    }

    /** The first seed whose level random passes the test (the roll is the first draw after the break). */
    private static long seed(Predicate<RandomSource> test) {
        // Scans seeds upward from 0 and returns the first one that passes. If no seed ever passes,
        // the loop never ends.
        for (long seed = 0; ; seed++) {
            if (test.test(RandomSource.create(seed))) {
                return seed;
            }
        }
    }

    /** Clears the area, places the block and has the survival player break it with the level seeded. */
    private void open(boolean superLucky, long seed) {
        // Removes every entity except the player, so counts read afterwards see only this
        // opening's output.
        game.level().getAllEntities().stream().filter(e -> e != game.player).forEach(Entity::discard);
        game.player.clearMessages();
        // Full health keeps earlier explosions, lightning and mobs from killing the player between
        // openings.
        game.player.setHealth(game.player.getMaxHealth());
        game.level().setBlock(AT, (superLucky ? DayunBlocks.SUPER_LUCKY_BLOCK : DayunBlocks.LUCKY_BLOCK).get().defaultBlockState(), 3);
        // The seed is set after the block is placed and just before the break, so the opening's
        // roll is the seeded random's first draw.
        game.level().setSeed(seed);
        assertTrue(game.player.gameMode.destroyBlock(AT));
    }

    private static boolean rolls(RandomSource random, int from, int to) {
        // Rolls are out of 10000 and ranges are half-open. For example, 0 to 1000 covers rolls 0
        // through 999, a tenth of all rolls.
        int roll = random.nextInt(10000);
        return roll >= from && roll < to;
    }

    private void open(boolean superLucky, int from, int to) {
        open(superLucky, seed(random -> rolls(random, from, to)));
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        // Collects entities within 40 blocks of the player's box, wide enough for mobs and items
        // scattered by the opening.
        return game.level().getEntitiesOfClass(type, game.player.getBoundingBox().inflate(40.0D));
    }

    private int dropped(Item item) {
        return all(ItemEntity.class).stream().filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    private int orbs() {
        return all(ExperienceOrb.class).stream().mapToInt(ExperienceOrb::getValue).sum();
    }

    private String lastMessage() {
        return game.player.getMessageTexts().getLast();
    }

    @Test
    void breakingLuckyBlocksOpensEveryOutcome() {
        game = Game.start();
        open(false, 0, 1000);
        Creeper creeper = all(Creeper.class).getFirst();
        assertFalse(creeper.isPowered());
        assertEquals(game.player, creeper.getTarget());
        // The lowest range spawns an unpowered creeper aimed at the player, and it consumes the
        // block without leaving any drop.
        assertTrue(game.level().getBlockState(AT).isAir() && all(ItemEntity.class).isEmpty());
        open(false, 1000, 2200);
        assertTrue(all(Creeper.class).getFirst().isPowered());
        assertTrue(all(LightningBolt.class).getFirst().isVisualOnly());
        open(false, 2200, 3000);
        // The explosion outcome is recognised by the radius of the level's latest explosion, 2.8.
        assertEquals(2.8F, game.level().getExplosionLog().getLast().radius());
        open(false, 3000, 3800);
        assertEquals(3, all(Blaze.class).size());
        open(false, 3800, 4600);
        assertEquals(3, all(Zombie.class).size());
        assertEquals(3, all(Skeleton.class).size());
        assertEquals(game.player, all(Skeleton.class).getFirst().getTarget());
        open(false, 4600, 5200);
        assertEquals(6, all(Slime.class).size());
        // The seed must pass both the roll and a following boolean draw, which picks the variant
        // giving speed and fire resistance.
        open(false, seed(random -> rolls(random, 5200, 5900) && random.nextBoolean()));
        assertTrue(game.player.hasEffect(MobEffects.SPEED) && game.player.hasEffect(MobEffects.FIRE_RESISTANCE));
        // The exact two-message list holds because open clears chat. Streak 1/5 marks this outcome
        // as a good one after the earlier openings.
        assertEquals(List.of("A lucky blessing!", "Lucky streak 1/5"), game.player.getMessageTexts());
        open(false, 5900, 6500);
        assertEquals(5, all(LightningBolt.class).size());
        open(false, 6500, 7100);
        assertEquals(Blocks.WATER, game.level().getBlockState(AT).getBlock());
        assertEquals(Blocks.COBBLESTONE, game.level().getBlockState(AT.east()).getBlock());
        assertEquals("A wishing well: offer an item within 10 minutes", lastMessage());
        open(false, 7100, 7900);
        // The 7100 to 7900 range gives at least 10 experience and exactly one item entity.
        assertTrue(orbs() >= 10 && all(ItemEntity.class).size() == 1);
        open(false, 7900, 8700);
        assertEquals(12, all(ItemEntity.class).size());
        open(false, 8700, 9300);
        assertEquals(180, orbs());
        open(false, 9300, 10000);
        // The top range drops at least 2 diamonds and 4 gold ingots together with exactly 45
        // experience.
        assertTrue(dropped(Items.DIAMOND) >= 2 && dropped(Items.GOLD_INGOT) >= 4 && orbs() == 45);

        open(true, 0, 1000);
        // Boss rush spawns three named bosses in this order, each carrying the trial tag, with the
        // listed main-hand weapons.
        assertEquals(List.of("Infernal Tyrant true infernal_cleaver", "Ember Warden true infernal_cleaver", "Ash Reaper true storm_hammer"),
                all(Mob.class).stream().map(boss -> boss.getDisplayName().getString() + " " + boss.entityTags().contains("dayun_three_king_trial")
                        + " " + BuiltInRegistries.ITEM.getKey(boss.getMainHandItem().getItem()).getPath()).toList());
        assertEquals("Boss rush!", game.player.getMessageTexts().getFirst());
        open(true, 1000, 4000);
        Mob boss = all(Mob.class).getFirst();
        assertEquals(DayunEntities.ENTITY_TYPES.getEntries().size() - 2, 3);
        open(true, 6500, 8000);
        ChestBlockEntity chest = assertInstanceOf(ChestBlockEntity.class, game.level().getBlockEntity(AT));
        // Comparing toString forms checks both the item and the count of 8 in chest slot 2.
        assertEquals(new ItemStack(Items.DIAMOND, 8).toString(), chest.getItem(2).toString());
        assertTrue(chest.getItem(22).is(DayunItems.INFERNAL_CORE.get()));
        open(true, 8000, 9200);
        assertEquals(1, dropped(DayunItems.INFERNAL_CORE.get()));
        open(true, 9200, 10000);
        // The top super range drops three items in total, split among the infernal core, cleaver
        // and hammer.
        assertEquals(3, dropped(DayunItems.INFERNAL_CORE.get()) + dropped(DayunItems.INFERNAL_CLEAVER.get()) + dropped(DayunItems.STORM_HAMMER.get()));
    }

    @Test
    void goodOpeningsBuildAStreakToTheJackpotWithinTwoMinutesAndBadOnesBreakIt() {
        game = Game.start();
        // Four good openings in a row count the streak from 1/5 up to 4/5.
        for (int good = 1; good <= 4; good++) {
            open(false, 7100, 7900);
            assertEquals("Lucky streak " + good + "/5", lastMessage());
        }
        // The fifth opening turns into the jackpot even with a creeper roll. No creeper appears,
        // and the drop includes at least 3 diamonds, 100 experience and one lucky block item.
        open(false, 0, 1000);
        assertEquals("Jackpot!", lastMessage());
        assertTrue(all(Creeper.class).isEmpty() && dropped(Items.DIAMOND) >= 3 && orbs() == 100);
        assertEquals(1, dropped(DayunItems.LUCKY_BLOCK.get()));

        for (int good = 1; good <= 4; good++) {
            open(false, 7100, 7900);
        }
        // Moving game time 2401 ticks forward, just over two minutes at 20 ticks a second, lets
        // the streak run out, so the next good opening starts again at 1/5.
        game.level().setGameTime(game.level().getGameTime() + 2401);
        open(false, 7100, 7900);
        assertEquals(List.of("Lucky streak 1/5"), game.player.getMessageTexts());
        open(false, 2200, 3000);
        assertEquals(List.of("Your lucky streak is broken"), game.player.getMessageTexts());
        open(false, 2200, 3000);
        assertEquals(List.of(), game.player.getMessageTexts());
    }

    /** Throws the stack into the well and ticks to the well's check with the level seeded for its coin. */
    private ItemEntity offer(ItemStack stack, boolean coin) {
        ItemEntity offering = new ItemEntity(game.level(), AT.getX() + 0.5D, AT.getY() + 0.2D, AT.getZ() + 0.5D, stack, 0.0D, 0.0D, 0.0D);
        game.level().addFreshEntity(offering);
        // Ticks until the server tick count is 3 mod 4, so the next tick falls on a multiple of 4.
        // For example, from count 5 it runs 2 ticks to 7, seeds the level, then ticks once to 8.
        game.tick(3 - game.server.getTickCount() % 4);
        // Seeds the level so the well's first boolean draw equals the wanted coin.
        game.level().setSeed(seed(random -> random.nextBoolean() == coin));
        game.tick(1);
        return offering;
    }

    @Test
    void theWishingWellTakesOneOfferingForADiamondOrTntRain() {
        game = Game.start();
        open(false, 6500, 7100);
        ItemEntity offering = offer(new ItemStack(Items.EMERALD, 2), true);
        assertEquals(List.of("A wishing well: offer an item within 10 minutes", "Lucky streak 1/5", "The well grants you a diamond"),
                game.player.getMessageTexts());
        assertEquals(1, dropped(Items.DIAMOND));
        assertTrue(offering.getItem().getCount() == 1 && offering.getX() > AT.getX() + 2.0D);
        game.tick(8);
        assertEquals(1, offering.getItem().getCount());

        open(false, 6500, 7100);
        offering = offer(new ItemStack(Items.EMERALD), false);
        assertTrue(offering.isRemoved());
        assertEquals(List.of("A wishing well: offer an item within 10 minutes", "Your lucky streak is broken", "The well answers with TNT rain!"),
                game.player.getMessageTexts());
        List<PrimedTnt> tnt = all(PrimedTnt.class);
        // A lost coin consumes the offering and drops 24 primed TNT more than 10 blocks above the
        // well, with fuses from 45 to 80 ticks. Eighty ticks later each one has exploded.
        assertEquals(24, tnt.size());
        assertTrue(tnt.stream().allMatch(charge -> charge.getFuse() >= 45 && charge.getFuse() <= 80 && charge.getY() > AT.getY() + 10));
        game.tick(80);
        assertTrue(all(PrimedTnt.class).isEmpty());
        assertEquals(24, game.level().getExplosionLog().stream().filter(blast -> blast.source() instanceof PrimedTnt).count());

        open(false, 6500, 7100);
        // Moving 12001 ticks forward, just past 10 minutes, leaves the well closed: the offering
        // stays and no diamond appears.
        game.level().setGameTime(game.level().getGameTime() + 12001);
        offering = offer(new ItemStack(Items.EMERALD), true);
        assertTrue(offering.isAlive() && dropped(Items.DIAMOND) == 0);
    }

    @Test
    void theStaffIsClaimedOnlyOncePerWorld() {
        game = Game.start();
        Item staff = DayunItems.MONKEY_KING_STAFF.get();
        // In the staff range, a follow-up nextInt(4) of 3 gives one cleaver or hammer and no
        // staff.
        open(true, seed(random -> rolls(random, 4000, 6500) && random.nextInt(4) == 3));
        assertEquals(List.of(1, 0), List.of(dropped(DayunItems.INFERNAL_CLEAVER.get()) + dropped(DayunItems.STORM_HAMMER.get()), dropped(staff)));
        // A follow-up draw of 0 is the claim case. The same seed is reused to show that later
        // claims fall back to a weapon.
        long claim = seed(random -> rolls(random, 4000, 6500) && random.nextInt(4) == 0);
        open(true, claim);
        assertEquals(1, game.player.getInventory().countItem(staff));
        assertEquals("You claimed the Monkey King Staff", lastMessage());
        open(true, claim);
        assertEquals(List.of(1, 0), List.of(dropped(DayunItems.INFERNAL_CLEAVER.get()) + dropped(DayunItems.STORM_HAMMER.get()), dropped(staff)));
        // After the restart the same seed still yields no staff, so the claim is kept with the
        // saved world.
        game.restart();
        open(true, claim);
        assertEquals(List.of(1, 0, 0), List.of(dropped(DayunItems.INFERNAL_CLEAVER.get()) + dropped(DayunItems.STORM_HAMMER.get()),
                dropped(staff), game.player.getInventory().countItem(staff)));
    }

    private Set<BlockPos> luckyBlocks(ServerLevel level) {
        return level.getBlocks().entrySet().stream().filter(entry -> entry.getValue().is(DayunBlocks.LUCKY_BLOCK.get()))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    private void walk(double dx, double dz, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Velocity is set again before every tick so that each tick moves the player the same
            // distance along the given axis.
            game.player.setDeltaMovement(dx, 0.0D, dz);
            game.tick(1);
        }
    }

    @Test
    void aLuckyBlockAppearsOncePerNewOverworldChunkAcrossRestarts() {
        game = Game.start();
        game.tick(1);
        // After the first tick the spawn chunk holds its single lucky block, at (2, 64, 1).
        assertEquals(Set.of(new BlockPos(2, 64, 1)), luckyBlocks(game.level()));
        walk(-0.2D, 0.0D, 10);
        walk(0.2D, 0.0D, 10);
        walk(-0.2D, 0.0D, 10);
        // Walking west, back and west again adds only the western chunk's block at (-2, 64, 1), so
        // re-entering a chunk adds none.
        assertEquals(Set.of(new BlockPos(2, 64, 1), new BlockPos(-2, 64, 1)), luckyBlocks(game.level()));

        game.restart();
        game.tick(1);
        walk(-0.2D, 0.0D, 10);
        walk(0.2D, 0.0D, 10);
        walk(0.0D, -0.2D, 10);
        // After the restart, revisiting the western chunk adds nothing, and only the newly entered
        // northern chunk gets a block, at (2, 64, -2).
        assertEquals(Set.of(new BlockPos(2, 64, -2)), luckyBlocks(game.level()));

        ServerLevel infernal = game.server.getLevel(InfernalDimensionSystem.INFERNAL_DIMENSION);
        // A floor is built in the infernal dimension around z 48, the edge of a chunk, so that
        // walking 15 ticks south enters a new chunk there.
        Game.floor(infernal, new BlockPos(0, 63, 48), 8);
        game.player.teleportTo(infernal, 0.5D, 64.0D, 46.5D, Set.of(), 0.0F, 0.0F, false);
        walk(0.0D, 0.2D, 15);
        // No lucky block appears in the infernal dimension, since new chunks get one only in the
        // overworld.
        assertEquals(Set.of(), luckyBlocks(infernal));
    }
}
