/*
 * Resolves what happens when a lucky or super lucky block is opened on the server. open draws a
 * roll from 0 to 9999 and hands it to either the normal table or the super table, and each table
 * entry spawns mobs, drops items, applies effects or builds blocks. Two static maps carry state
 * between calls: per-player streaks of good normal results, and wishing wells that are waiting for
 * an offering. register hooks a server-tick listener that polls those wells, and it empties both
 * maps when the server stops; nothing here writes either map to disk.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.entity.LuckyBossEntity;
import com.belbevo.dayun.registry.DayunEntities;
import com.belbevo.dayun.registry.DayunItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

public final class LuckyBlockRewards {
    /**
     * Five good results in a row earn the jackpot, but readyForJackpot checks for JACKPOT_STREAK -
     * 1, so the open that follows the fourth good result pays it out.
     */
    private static final int JACKPOT_STREAK = 5;
    /**
     * Game time is in ticks at 20 per second, so 2 * 60 * 20 = 2400 ticks, which is two minutes
     * between good results before a streak lapses.
     */
    private static final long STREAK_TIMEOUT = 2 * 60 * 20L;
    /**
     * 10 * 60 * 20 = 12000 ticks, so a wishing well waits ten minutes for an offering.
     */
    private static final long WISHING_WELL_TIMEOUT = 10 * 60 * 20L;
    /**
     * Keyed by player UUID, and an entry exists only while a streak is running. Entries are
     * removed when a streak breaks, lapses or pays out the jackpot.
     */
    private static final Map<UUID, StreakData> STREAKS = new HashMap<>();
    /**
     * Keyed by a random UUID per well rather than by player, so one player can have several wells
     * pending at once.
     */
    private static final Map<UUID, WishingWellData> WISHING_WELLS = new HashMap<>();

    private LuckyBlockRewards() {
    }

    /**
     * Must run once during setup; without it wells are never checked and both maps survive a
     * server stop.
     */
    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(LuckyBlockRewards::onServerTick);
        // The maps are static, so clearing them on stop keeps a later server started in the same
        // process from seeing streaks or wells that point at the old levels.
        ServerStoppedEvent.BUS.addListener(event -> {
            STREAKS.clear();
            WISHING_WELLS.clear();
        });
    }

    /**
     * Does nothing on the client side. The particles and sound play before the roll, so every
     * opening gets the same feedback whatever the outcome is.
     */
    public static void open(Level level, Player player, BlockPos pos, boolean superLucky) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        serverLevel.sendParticles(
                superLucky ? ParticleTypes.END_ROD : ParticleTypes.HAPPY_VILLAGER,
                pos.getX() + 0.5D, pos.getY() + 0.7D, pos.getZ() + 0.5D,
                superLucky ? 70 : 35,
                0.55D, 0.65D, 0.55D,
                0.12D
        );
        serverLevel.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, superLucky ? 1.4F : 1.0F, superLucky ? 0.7F : 1.15F);

        // The roll is a number from 0 to 9999, so each branch width divided by 100 is its percent
        // chance; for example 1000 to 2199 is 12%.
        int roll = serverLevel.getRandom().nextInt(10000);
        if (superLucky) {
            openSuper(serverLevel, player, pos, roll);
        } else {
            openNormal(serverLevel, player, pos, roll);
        }
    }

    /**
     * A pending jackpot takes the place of the roll entirely. Otherwise each outcome marks itself
     * good or bad, and that result either extends or clears the streak.
     */
    private static void openNormal(ServerLevel level, Player player, BlockPos pos, int roll) {
        if (readyForJackpot(level, player)) {
            luckyJackpot(level, player, pos);
            return;
        }

        boolean goodResult;
        // Shares of the table: plain creeper 10, charged creeper 12, explosion 8, blazes 8, undead
        // 8, slimes 6, potion 7, lightning 6, well 6, common 8, ores 8, experience 6, treasure 7,
        // for 100 in all.
        if (roll < 1000) {
            spawnCreeper(level, player, pos, false);
            goodResult = false;
        } else if (roll < 2200) {
            spawnCreeper(level, player, pos, true);
            goodResult = false;
        } else if (roll < 3000) {
            explode(level, pos);
            goodResult = false;
        } else if (roll < 3800) {
            monsterAmbush(level, pos);
            goodResult = false;
        } else if (roll < 4600) {
            undeadSiege(level, player, pos);
            goodResult = false;
        } else if (roll < 5200) {
            slimeParty(level, pos);
            goodResult = false;
        } else if (roll < 5900) {
            // Only potionRoulette decides for itself whether it counts as good, and it reports the
            // coin flip it used.
            goodResult = potionRoulette(level, player, pos);
        } else if (roll < 6500) {
            lightningStorm(level, player, pos);
            goodResult = false;
        } else if (roll < 7100) {
            // Returns early, so the streak is left alone for now; the tick listener later extends
            // or breaks it depending on how the offering turns out.
            wishingWell(level, player, pos);
            return;
        } else if (roll < 7900) {
            commonReward(level, pos);
            goodResult = true;
        } else if (roll < 8700) {
            oreShower(level, player, pos);
            goodResult = true;
        } else if (roll < 9300) {
            experienceFountain(level, player, pos);
            goodResult = true;
        } else {
            treasure(level, pos, false);
            goodResult = true;
        }

        if (goodResult) {
            addStreak(level, player);
        } else {
            resetStreak(player);
        }
    }

    /**
     * Super results never read or change the streak. Shares: three-boss rush 10%, one boss 30%,
     * legendary 25%, chest 15%, one core 12%, and all three items 8%.
     */
    private static void openSuper(ServerLevel level, Player player, BlockPos pos, int roll) {
        if (roll < 1000) {
            bossRush(level, player, pos);
        } else if (roll < 4000) {
            spawnBoss(level, pos);
        } else if (roll < 6500) {
            dropLegendary(level, player, pos);
        } else if (roll < 8000) {
            celestialCache(level, player, pos);
        } else if (roll < 9200) {
            drop(level, pos, DayunItems.INFERNAL_CORE.get(), 1);
        } else {
            drop(level, pos, DayunItems.INFERNAL_CLEAVER.get(), 1);
            drop(level, pos, DayunItems.STORM_HAMMER.get(), 1);
            drop(level, pos, DayunItems.INFERNAL_CORE.get(), 1);
        }
    }

    private static void spawnBoss(ServerLevel level, BlockPos pos) {
        // Picks one of the three boss kinds at random, puts it on the block with no offset and
        // does not tag it.
        spawnBoss(level, pos, level.getRandom().nextInt(3), 0.0D, 0.0D, false);
    }

    /**
     * The three bosses stand 3 blocks west, 3 blocks east and 3 blocks south of the block centre,
     * so they do not overlap.
     */
    private static void bossRush(ServerLevel level, Player player, BlockPos pos) {
        player.sendSystemMessage(Component.translatable("message.dayun.boss_rush").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        spawnBoss(level, pos, 0, -3.0D, 0.0D, true);
        spawnBoss(level, pos, 1, 3.0D, 0.0D, true);
        spawnBoss(level, pos, 2, 0.0D, 3.0D, true);
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 220, 4.0D, 2.5D, 4.0D, 0.2D);
        level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 2.0F, 0.5F);
    }

    /**
     * choice 0, 1 and anything else select the three boss types in that order. trial is true only
     * when called from bossRush, so only rush bosses get the tag.
     */
    private static void spawnBoss(ServerLevel level, BlockPos pos, int choice, double offsetX, double offsetZ, boolean trial) {
        var boss = choice == 0
                ? DayunEntities.INFERNAL_TYRANT.get().create(level, EntitySpawnReason.TRIGGERED)
                : choice == 1
                ? DayunEntities.EMBER_WARDEN.get().create(level, EntitySpawnReason.TRIGGERED)
                : DayunEntities.ASH_REAPER.get().create(level, EntitySpawnReason.TRIGGERED);
        // If the entity cannot be created, the player gets doubled treasure instead of nothing, so
        // a super roll always gives something.
        if (boss == null) {
            treasure(level, pos, true);
            return;
        }
        boss.setPos(pos.getX() + 0.5D + offsetX, pos.getY() + 0.2D, pos.getZ() + 0.5D + offsetZ);
        // Sets health to the maximum after creation, so the boss enters the world at full health.
        boss.setHealth(boss.getMaxHealth());
        if (trial) {
            boss.addTag("dayun_three_king_trial");
        }
        // The weapon depends on the kind the entity reports, not on choice. An Ash Reaper holds
        // the Storm Hammer, and every other boss holds the Infernal Cleaver.
        if (boss instanceof LuckyBossEntity luckyBoss && luckyBoss.getKind() == LuckyBossEntity.Kind.ASH_REAPER) {
            boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(DayunItems.STORM_HAMMER.get()));
        } else {
            boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(DayunItems.INFERNAL_CLEAVER.get()));
        }
        level.addFreshEntity(boss);
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, boss.getX(), boss.getY() + 1.5D, boss.getZ(), 120, 1.4D, 1.8D, 1.4D, 0.15D);
        level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.5F, 0.75F);
    }

    /**
     * Also removes a streak that has lapsed, so stale entries are pruned on read. Example: count 4
     * with the last good result at tick 1000 is ready at tick 3400, but at 3401 the gap of 2401
     * exceeds 2400 and the entry is removed.
     */
    private static boolean readyForJackpot(ServerLevel level, Player player) {
        StreakData data = STREAKS.get(player.getUUID());
        if (data == null) {
            return false;
        }
        if (level.getGameTime() - data.lastGoodTime > STREAK_TIMEOUT) {
            STREAKS.remove(player.getUUID());
            return false;
        }
        return data.count >= JACKPOT_STREAK - 1;
    }

    private static void addStreak(ServerLevel level, Player player) {
        StreakData previous = STREAKS.get(player.getUUID());
        // A lapsed streak restarts at 1 rather than continuing. Example: count 3 at tick 1000,
        // then a good result at 2000 gives 4, but one at 4000 gives 1.
        int count = previous == null || level.getGameTime() - previous.lastGoodTime > STREAK_TIMEOUT
                ? 1
                : previous.count + 1;
        // Replaces the record, which resets the timeout clock to now.
        STREAKS.put(player.getUUID(), new StreakData(count, level.getGameTime()));
        // The message receives the new count and the target of five as arguments.
        player.sendSystemMessage(Component.translatable("message.dayun.lucky_streak", count, JACKPOT_STREAK).withStyle(ChatFormatting.GOLD));
    }

    private static void resetStreak(Player player) {
        // Sends the broken-streak message only when there was a streak to lose, so repeated bad
        // results stay quiet.
        if (STREAKS.remove(player.getUUID()) != null) {
            player.sendSystemMessage(Component.translatable("message.dayun.lucky_streak_broken").withStyle(ChatFormatting.RED));
        }
    }

    private static void luckyJackpot(ServerLevel level, Player player, BlockPos pos) {
        // The streak is removed before anything drops, so the next open starts over at zero rather
        // than paying the jackpot again.
        STREAKS.remove(player.getUUID());
        // nextInt(n) returns 0 to n-1, so this gives 3 to 6 diamonds, 8 to 16 emeralds and 12 to
        // 20 gold ingots.
        drop(level, pos, Items.DIAMOND, 3 + level.getRandom().nextInt(4));
        drop(level, pos, Items.EMERALD, 8 + level.getRandom().nextInt(9));
        drop(level, pos, Items.GOLD_INGOT, 12 + level.getRandom().nextInt(9));
        // Always gives back one normal lucky block, and an enchanted golden apple on a coin flip.
        drop(level, pos, DayunItems.LUCKY_BLOCK.get(), 1);
        if (level.getRandom().nextBoolean()) {
            drop(level, pos, Items.ENCHANTED_GOLDEN_APPLE, 1);
        }
        ExperienceOrb.award(level, Vec3.atCenterOf(pos), 100);
        level.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 130, 1.4D, 1.5D, 1.4D, 0.18D);
        level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 2.0F, 0.55F);
        player.sendSystemMessage(Component.translatable("message.dayun.lucky_jackpot").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
    }

    private static void slimeParty(ServerLevel level, BlockPos pos) {
        // Six slimes are placed on a circle of radius 3 at 60 degree steps, each with size 1, 2 or
        // 3.
        for (int i = 0; i < 6; i++) {
            Slime slime = EntityTypes.SLIME.create(level, EntitySpawnReason.TRIGGERED);
            if (slime == null) {
                continue;
            }
            double angle = (Math.PI * 2.0D * i) / 6.0D;
            slime.setSize(1 + level.getRandom().nextInt(3), true);
            slime.setPos(pos.getX() + 0.5D + Math.cos(angle) * 3.0D, pos.getY() + 0.3D, pos.getZ() + 0.5D + Math.sin(angle) * 3.0D);
            level.addFreshEntity(slime);
        }
        level.sendParticles(ParticleTypes.ITEM_SLIME, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 70, 2.5D, 1.2D, 2.5D, 0.12D);
    }

    /**
     * Blessing and curse are a 50/50 choice. Durations are in ticks: 600 ticks is 30 seconds for
     * the blessing, and 300 ticks is 15 seconds of slowness and weakness. Amplifier 1 means level
     * II.
     */
    private static boolean potionRoulette(ServerLevel level, Player player, BlockPos pos) {
        boolean blessing = level.getRandom().nextBoolean();
        if (blessing) {
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 20 * 30, 1));
            player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 20 * 30, 0));
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 20 * 30, 0));
            player.sendSystemMessage(Component.translatable("message.dayun.lucky_blessing").withStyle(ChatFormatting.GREEN));
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY() + 1.0D, player.getZ(), 55, 0.7D, 1.0D, 0.7D, 0.12D);
        } else {
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20 * 15, 1));
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 20 * 15, 1));
            // Darkness lasts 160 ticks, or 8 seconds, which is shorter than the other curse
            // effects.
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 8 * 20, 0));
            player.sendSystemMessage(Component.translatable("message.dayun.lucky_curse").withStyle(ChatFormatting.DARK_PURPLE));
            level.sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1.0D, player.getZ(), 55, 0.7D, 1.0D, 0.7D, 0.08D);
        }
        level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1.2F, blessing ? 1.4F : 0.65F);
        // Sends back the same coin flip, so a blessing counts toward the streak and a curse breaks
        // it.
        return blessing;
    }

    /**
     * Whether the staff has been claimed is always read from the overworld's data, whatever level
     * the block was opened in. While it is unclaimed, each legendary roll has a one-in-four chance
     * to award it.
     */
    private static void dropLegendary(ServerLevel level, Player player, BlockPos pos) {
        MonkeyKingStaffWorldData staffData = MonkeyKingStaffWorldData.get(level.getServer().overworld());
        if (!staffData.hasBeenClaimed() && level.getRandom().nextInt(4) == 0) {
            // The claim is marked before the stack is given, so the flag is set even if the staff
            // ends up dropped on the ground.
            staffData.markClaimed();
            ItemStack staff = new ItemStack(DayunItems.MONKEY_KING_STAFF.get());
            // If the inventory has no room, the staff drops at the block position instead.
            if (!player.getInventory().add(staff)) {
                drop(level, pos, DayunItems.MONKEY_KING_STAFF.get(), 1);
            }
            player.sendSystemMessage(Component.translatable("message.dayun.monkey_king_staff_claimed").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY() + 1.0D, player.getZ(), 120, 1.0D, 1.5D, 1.0D, 0.16D);
            level.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THUNDER.value(), SoundSource.PLAYERS, 1.7F, 0.75F);
            return;
        }
        // When the staff is not awarded, the player gets the Infernal Cleaver or the Storm Hammer
        // with equal odds.
        Item item = level.getRandom().nextBoolean() ? DayunItems.INFERNAL_CLEAVER.get() : DayunItems.STORM_HAMMER.get();
        drop(level, pos, item, 1);
    }

    /**
     * Normal treasure gives 2 to 5 diamonds, 4 to 10 gold and 3 to 8 emeralds. The super version
     * doubles each count after the roll, so it gives even counts only (4 to 10 diamonds), a
     * guaranteed apple, and 120 experience instead of 45.
     */
    private static void treasure(ServerLevel level, BlockPos pos, boolean superLucky) {
        int multiplier = superLucky ? 2 : 1;
        drop(level, pos, Items.DIAMOND, (2 + level.getRandom().nextInt(4)) * multiplier);
        drop(level, pos, Items.GOLD_INGOT, (4 + level.getRandom().nextInt(7)) * multiplier);
        drop(level, pos, Items.EMERALD, (3 + level.getRandom().nextInt(6)) * multiplier);
        // When superLucky is true the random draw is skipped, so the normal chance of the apple is
        // 30%.
        if (superLucky || level.getRandom().nextFloat() < 0.3F) {
            drop(level, pos, Items.ENCHANTED_GOLDEN_APPLE, 1);
        }
        ExperienceOrb.award(level, Vec3.atCenterOf(pos), superLucky ? 120 : 45);
    }

    private static void explode(ServerLevel level, BlockPos pos) {
        // Explosion power 2.8 with fire off. The MOB interaction makes block damage follow the
        // same rules as mob explosions.
        level.explode(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 2.8F, false, Level.ExplosionInteraction.MOB);
    }

    private static void monsterAmbush(ServerLevel level, BlockPos pos) {
        for (int i = 0; i < 3; i++) {
            Blaze blaze = EntityTypes.BLAZE.create(level, EntitySpawnReason.TRIGGERED);
            if (blaze != null) {
                // (i - 1) * 1.4 gives x offsets of -1.4, 0 and 1.4, so the three blazes stand in a
                // row along the x axis.
                blaze.setPos(pos.getX() + 0.5D + (i - 1) * 1.4D, pos.getY() + 0.2D, pos.getZ() + 0.5D);
                level.addFreshEntity(blaze);
            }
        }
    }

    private static void undeadSiege(ServerLevel level, Player player, BlockPos pos) {
        for (int i = 0; i < 6; i++) {
            // Even indices spawn zombies and odd ones spawn skeletons, so a full siege is three of
            // each, set on a radius-4 circle and all aimed at the opener.
            Monster undead = i % 2 == 0
                    ? EntityTypes.ZOMBIE.create(level, EntitySpawnReason.TRIGGERED)
                    : EntityTypes.SKELETON.create(level, EntitySpawnReason.TRIGGERED);
            if (undead == null) {
                continue;
            }
            double angle = (Math.PI * 2.0D * i) / 6.0D;
            undead.setPos(pos.getX() + 0.5D + Math.cos(angle) * 4.0D, pos.getY() + 0.2D, pos.getZ() + 0.5D + Math.sin(angle) * 4.0D);
            undead.setTarget(player);
            level.addFreshEntity(undead);
        }
        level.sendParticles(ParticleTypes.SOUL, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 90, 3.5D, 1.2D, 3.5D, 0.08D);
        level.playSound(null, pos, SoundEvents.WITHER_AMBIENT, SoundSource.HOSTILE, 1.4F, 0.7F);
        player.sendSystemMessage(Component.translatable("message.dayun.undead_siege").withStyle(ChatFormatting.DARK_RED));
    }

    private static void lightningStorm(ServerLevel level, Player player, BlockPos pos) {
        // These are real lightning bolts, not visual only. Each one starts at a 72 degree step,
        // gets up to 0.45 radians of jitter, and lands 2 to 5.5 blocks from the centre.
        for (int i = 0; i < 5; i++) {
            LightningBolt lightning = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
            if (lightning != null) {
                double angle = (Math.PI * 2.0D * i) / 5.0D + level.getRandom().nextDouble() * 0.45D;
                double radius = 2.0D + level.getRandom().nextDouble() * 3.5D;
                lightning.setPos(pos.getX() + 0.5D + Math.cos(angle) * radius, pos.getY() + 0.1D, pos.getZ() + 0.5D + Math.sin(angle) * radius);
                level.addFreshEntity(lightning);
            }
        }
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 100, 4.0D, 2.0D, 4.0D, 0.18D);
        player.sendSystemMessage(Component.translatable("message.dayun.lightning_storm").withStyle(ChatFormatting.YELLOW));
    }

    private static void oreShower(ServerLevel level, Player player, BlockPos pos) {
        Item[] ores = {
                Items.COAL, Items.RAW_IRON, Items.RAW_COPPER, Items.RAW_GOLD,
                Items.REDSTONE, Items.LAPIS_LAZULI, Items.EMERALD, Items.DIAMOND
        };
        // Makes twelve draws with replacement, so the same ore can drop several times as separate
        // stacks. Diamond and emerald drop 1 or 2 each, and the others drop 2 to 7.
        for (int i = 0; i < 12; i++) {
            Item ore = ores[level.getRandom().nextInt(ores.length)];
            drop(level, pos, ore, ore == Items.DIAMOND || ore == Items.EMERALD ? 1 + level.getRandom().nextInt(2) : 2 + level.getRandom().nextInt(6));
        }
        level.sendParticles(ParticleTypes.FIREWORK, pos.getX() + 0.5D, pos.getY() + 2.0D, pos.getZ() + 0.5D, 90, 2.2D, 2.8D, 2.2D, 0.12D);
        level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.2F, 1.35F);
        player.sendSystemMessage(Component.translatable("message.dayun.ore_shower").withStyle(ChatFormatting.AQUA));
    }

    private static void experienceFountain(ServerLevel level, Player player, BlockPos pos) {
        // Gives 180 experience one block above the block centre.
        ExperienceOrb.award(level, Vec3.atCenterOf(pos).add(0.0D, 1.0D, 0.0D), 180);
        level.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5D, pos.getY() + 1.2D, pos.getZ() + 0.5D, 140, 1.8D, 2.2D, 1.8D, 0.35D);
        level.playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 1.5F, 0.8F);
        player.sendSystemMessage(Component.translatable("message.dayun.experience_fountain").withStyle(ChatFormatting.GREEN));
    }

    /**
     * Builds the well around pos: a 3x3 stone brick floor one block down, a cobblestone ring at
     * pos level, water at pos itself, fences three high at the four corners, and a 5x5 slab roof
     * four blocks up. Existing blocks are overwritten without checks.
     */
    private static void wishingWell(ServerLevel level, Player player, BlockPos pos) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Flag 3 both updates neighbours and sends the change to clients.
                level.setBlock(pos.offset(dx, -1, dz), Blocks.STONE_BRICKS.defaultBlockState(), 3);
                if (dx != 0 || dz != 0) {
                    level.setBlock(pos.offset(dx, 0, dz), Blocks.COBBLESTONE.defaultBlockState(), 3);
                }
            }
        }
        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
        for (int dx : new int[]{-1, 1}) {
            for (int dz : new int[]{-1, 1}) {
                for (int dy = 1; dy <= 3; dy++) {
                    level.setBlock(pos.offset(dx, dy, dz), Blocks.OAK_FENCE.defaultBlockState(), 3);
                }
            }
        }
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Skipping the four corners of the 5x5 roof leaves 21 slabs.
                if (Math.abs(dx) == 2 && Math.abs(dz) == 2) {
                    continue;
                }
                level.setBlock(pos.offset(dx, 4, dz), Blocks.STONE_BRICK_SLAB.defaultBlockState(), 3);
            }
        }
        UUID wellId = UUID.randomUUID();
        // immutable() makes sure the stored position cannot be changed later by whoever passed it
        // in. The expiry is an absolute game time: now plus 12000 ticks.
        WISHING_WELLS.put(wellId, new WishingWellData(level, pos.immutable(), player.getUUID(), level.getGameTime() + WISHING_WELL_TIMEOUT));
        level.sendParticles(ParticleTypes.SPLASH, pos.getX() + 0.5D, pos.getY() + 0.7D, pos.getZ() + 0.5D, 45, 0.35D, 0.25D, 0.35D, 0.08D);
        level.playSound(null, pos, SoundEvents.AMBIENT_UNDERWATER_ENTER, SoundSource.BLOCKS, 1.2F, 1.0F);
        player.sendSystemMessage(Component.translatable("message.dayun.wishing_well").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
    }

    /**
     * Does its work only on every fourth server tick. Each well is removed after it expires, after
     * its water is gone, or after it accepts one offering, so every well resolves at most once.
     */
    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        MinecraftServer server = event.server();
        if (server.getTickCount() % 4 != 0) {
            return;
        }

        Iterator<Map.Entry<UUID, WishingWellData>> iterator = WISHING_WELLS.entrySet().iterator();
        while (iterator.hasNext()) {
            WishingWellData well = iterator.next().getValue();
            ServerLevel level = well.level;
            // Expiry is compared with the game time of the well's own level. Replacing the water
            // in any way cancels the well.
            if (level.getGameTime() > well.expiresAt || !level.getBlockState(well.pos).is(Blocks.WATER)) {
                iterator.remove();
                continue;
            }

            // The box is the inner part of the water block, inset 0.12 on each side and 0.95 tall,
            // so items lying on the cobblestone rim do not count.
            AABB waterBox = new AABB(well.pos.getX() + 0.12D, well.pos.getY(), well.pos.getZ() + 0.12D,
                    well.pos.getX() + 0.88D, well.pos.getY() + 0.95D, well.pos.getZ() + 0.88D);
            List<ItemEntity> offerings = level.getEntitiesOfClass(ItemEntity.class, waterBox, entity -> entity.isAlive() && entity.isInWater());
            if (offerings.isEmpty()) {
                continue;
            }

            // Only one item from the first entity found is taken per check, even when several are
            // thrown in.
            ItemEntity offering = offerings.getFirst();
            ItemStack stack = offering.getItem();
            // shrink(1) uses up one item from the stack. If any items are left, the entity is
            // moved 2.5 blocks along +x and thrown outward, so the rest leave the box and are not
            // read as a second offering.
            stack.shrink(1);
            if (stack.isEmpty()) {
                offering.discard();
            } else {
                offering.setPos(well.pos.getX() + 2.5D, well.pos.getY() + 1.2D, well.pos.getZ() + 0.5D);
                offering.setDeltaMovement(0.2D, 0.25D, 0.0D);
            }
            // The well is removed before the outcome plays out, so the wish is spent whichever way
            // it goes.
            iterator.remove();

            // Returns null if the owner is offline. The diamond or TNT still happens, but the
            // streak and the message are skipped.
            ServerPlayer player = server.getPlayerList().getPlayer(well.playerId);
            // A coin flip decides between a diamond, which counts as a good result for the streak,
            // and TNT rain, which breaks it.
            if (level.getRandom().nextBoolean()) {
                Block.popResource(level, well.pos.above(), new ItemStack(Items.DIAMOND));
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, well.pos.getX() + 0.5D, well.pos.getY() + 1.1D, well.pos.getZ() + 0.5D, 80, 0.8D, 1.0D, 0.8D, 0.12D);
                level.playSound(null, well.pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.5F, 1.2F);
                if (player != null) {
                    addStreak(level, player);
                    player.sendSystemMessage(Component.translatable("message.dayun.wishing_well_diamond").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
                }
            } else {
                tntRain(level, player, well.pos);
                if (player != null) {
                    resetStreak(player);
                    player.sendSystemMessage(Component.translatable("message.dayun.wishing_well_tnt").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
                }
            }
        }
    }

    /**
     * With no player, the rain is centred on the well. Height is always taken from the well, not
     * the player, at 12 to 19 blocks up.
     */
    private static void tntRain(ServerLevel level, Player player, BlockPos wellPos) {
        double centerX = player == null ? wellPos.getX() + 0.5D : player.getX();
        double centerZ = player == null ? wellPos.getZ() + 0.5D : player.getZ();
        for (int i = 0; i < 24; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
            // The radius is uniform from 0 to 6 rather than area-weighted, so the 24 TNT gather
            // more densely near the centre.
            double radius = level.getRandom().nextDouble() * 6.0D;
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;
            double y = wellPos.getY() + 12.0D + level.getRandom().nextDouble() * 7.0D;
            // The player is passed as the TNT owner and may be null when the owner is offline.
            PrimedTnt tnt = new PrimedTnt(level, x, y, z, player);
            // The fuse is 45 to 80 ticks, so the blasts come at different times.
            tnt.setFuse(45 + level.getRandom().nextInt(36));
            level.addFreshEntity(tnt);
        }
        level.sendParticles(ParticleTypes.LARGE_SMOKE, centerX, wellPos.getY() + 9.0D, centerZ, 120, 5.0D, 4.0D, 5.0D, 0.08D);
        level.playSound(null, wellPos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.8F, 1.5F);
    }

    private static void celestialCache(ServerLevel level, Player player, BlockPos pos) {
        // The lucky block position becomes a chest. It is filled only if a chest block entity is
        // found there.
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);
        if (level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
            // The fixed slots 2, 5, 11, 13, 15 and 22 spread the loot across the three rows of a
            // single chest.
            chest.setItem(2, new ItemStack(Items.DIAMOND, 8));
            chest.setItem(5, new ItemStack(Items.EMERALD, 16));
            chest.setItem(11, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE));
            chest.setItem(13, new ItemStack(Items.TOTEM_OF_UNDYING));
            chest.setItem(15, new ItemStack(DayunItems.SUPER_LUCKY_BLOCK.get()));
            chest.setItem(22, new ItemStack(DayunItems.INFERNAL_CORE.get()));
            // setChanged marks the chest contents as modified so the new items get saved.
            chest.setChanged();
        }
        level.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 130, 1.2D, 1.6D, 1.2D, 0.16D);
        level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.7F, 0.65F);
        player.sendSystemMessage(Component.translatable("message.dayun.celestial_cache").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
    }

    /**
     * The creeper is created at the block and targets the opener. The charged variant uses a
     * visual-only bolt, which shows the strike without its fire and damage.
     */
    private static void spawnCreeper(ServerLevel level, Player player, BlockPos pos, boolean charged) {
        Creeper creeper = EntityTypes.CREEPER.create(level, EntitySpawnReason.TRIGGERED);
        if (creeper == null) {
            return;
        }
        creeper.setPos(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D);
        creeper.setTarget(player);
        if (charged) {
            LightningBolt lightning = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
            if (lightning != null) {
                lightning.setVisualOnly(true);
                lightning.setPos(creeper.getX(), creeper.getY(), creeper.getZ());
                // thunderHit is called directly on the creeper rather than relying on the bolt
                // striking it, and this happens before either entity is added to the world.
                creeper.thunderHit(level, lightning);
                level.addFreshEntity(lightning);
            }
        }
        level.addFreshEntity(creeper);
    }

    private static void commonReward(ServerLevel level, BlockPos pos) {
        Item[] choices = {Items.IRON_INGOT, Items.GOLD_INGOT, Items.REDSTONE, Items.LAPIS_LAZULI, Items.ENDER_PEARL};
        Item chosen = choices[level.getRandom().nextInt(choices.length)];
        drop(level, pos, chosen, 4 + level.getRandom().nextInt(9));
        ExperienceOrb.award(level, Vec3.atCenterOf(pos), 10 + level.getRandom().nextInt(21));
    }

    /**
     * Drops the whole count as one stack at pos through Block.popResource.
     */
    private static void drop(ServerLevel level, BlockPos pos, Item item, int count) {
        Block.popResource(level, pos, new ItemStack(item, count));
    }

    /**
     * count is the current streak length. lastGoodTime is the game tick of the most recent good
     * result, which both timeout checks compare against.
     */
    private record StreakData(int count, long lastGoodTime) {
    }

    /**
     * Holds the level itself so the tick listener can check each well in its own dimension.
     * expiresAt is an absolute game tick.
     */
    private record WishingWellData(ServerLevel level, BlockPos pos, UUID playerId, long expiresAt) {
    }
}
