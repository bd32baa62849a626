/*
 * Handles blocks rammed inside a village: nearby iron golems turn on the player, and unless one
 * insurance item is spent, a diamond fine is recorded as an entity tag on the player. On every
 * server tick, each online player who owes a fine either loses one insurance item to clear it, or
 * has diamonds gained since the last stored count confiscated, up to the amount owed. The amount
 * owed lives in the player's tags, while diamond counts and offense times sit in in-memory maps
 * that a server stop clears. register must run once so the login, tick and stop listeners exist.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.registry.DayunItems;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

public final class VillagePenaltySystem {
    /**
     * The full tag is this prefix followed by the amount still owed, so the prefix plus "7" means
     * seven diamonds remain.
     */
    private static final String FINE_TAG_PREFIX = "dayun_fine_remaining_";
    private static final int DIAMOND_FINE = 10;
    /**
     * Rams within this many game ticks of the last counted offense still anger golems but charge
     * no new fine or insurance.
     */
    private static final int OFFENSE_COOLDOWN_TICKS = 200;
    /**
     * Last seen diamond count per player; tickFine treats any rise above it as newly acquired
     * diamonds.
     */
    private static final Map<UUID, Integer> DIAMOND_BASELINES = new HashMap<>();
    private static final Map<UUID, Long> LAST_OFFENSE_TICK = new HashMap<>();

    private VillagePenaltySystem() {
    }

    /**
     * The stop listener empties both maps so counts and offense times from one server run never
     * leak into the next.
     */
    public static void register() {
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(VillagePenaltySystem::onPlayerLogin);
        TickEvent.ServerTickEvent.Post.BUS.addListener(VillagePenaltySystem::onServerTick);
        ServerStoppedEvent.BUS.addListener(event -> {
            DIAMOND_BASELINES.clear();
            LAST_OFFENSE_TICK.clear();
        });
    }

    /**
     * Golems are angered on every call inside a village, before the cooldown check, so repeated
     * rams keep provoking them.
     */
    public static void onBlockRammed(ServerLevel level, ServerPlayer player, BlockPos pos) {
        if (!level.isVillage(pos)) {
            return;
        }

        angerVillageGolems(level, player, pos);

        UUID playerId = player.getUUID();
        long now = level.getGameTime();
        Long lastOffense = LAST_OFFENSE_TICK.get(playerId);
        // Example: an offense counted at tick 1000 and another ram at 1150 gives 150 < 200, so it
        // is skipped; a ram at 1200 counts.
        if (lastOffense != null && now - lastOffense < OFFENSE_COOLDOWN_TICKS) {
            return;
        }
        LAST_OFFENSE_TICK.put(playerId, now);

        // One insurance item absorbs the whole offense and no fine is set.
        if (consumeOne(player, DayunItems.INSURANCE.get())) {
            player.sendSystemMessage(Component.translatable("message.dayun.insurance_used")
                    .withStyle(ChatFormatting.GREEN));
            return;
        }

        // This replaces any existing fine tag, so a new offense resets the debt to ten rather than
        // adding to it.
        setFineRemaining(player, DIAMOND_FINE);
        // The baseline is the count held at this moment, so only diamonds gained after the offense
        // are confiscated.
        DIAMOND_BASELINES.put(playerId, countItem(player, Items.DIAMOND));
        giveFineNotice(player);
        player.sendSystemMessage(Component.translatable("message.dayun.fine_issued", DIAMOND_FINE)
                .withStyle(ChatFormatting.RED));
    }

    /**
     * Resetting the baseline at login means diamonds held on arrival are never counted as new; the
     * notice is given again only if none is present.
     */
    private static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            DIAMOND_BASELINES.put(player.getUUID(), countItem(player, Items.DIAMOND));
            if (getFineRemaining(player) > 0) {
                giveFineNotice(player);
            }
        }
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
            tickFine(player);
        }
    }

    private static void tickFine(ServerPlayer player) {
        UUID playerId = player.getUUID();
        int currentDiamonds = countItem(player, Items.DIAMOND);
        // A player with no baseline yet counts nothing as newly acquired on this tick.
        int previousDiamonds = DIAMOND_BASELINES.getOrDefault(playerId, currentDiamonds);
        int remaining = getFineRemaining(player);
        // Without a fine the baseline still tracks the current count, so diamonds gathered before
        // a later offense are not seized.
        if (remaining <= 0) {
            DIAMOND_BASELINES.put(playerId, currentDiamonds);
            return;
        }

        // Insurance is checked every tick while a fine is owed, so obtaining one pays the whole
        // remaining fine at once.
        if (consumeOne(player, DayunItems.INSURANCE.get())) {
            clearFine(player);
            DIAMOND_BASELINES.put(playerId, currentDiamonds);
            player.sendSystemMessage(Component.translatable("message.dayun.insurance_paid_fine")
                    .withStyle(ChatFormatting.GREEN));
            return;
        }

        // Example: baseline 3, now 8, owing 10 gives 5 new; 5 are taken and 5 remain. From 3 to 20
        // gives 17 new, only 10 are taken and the fine clears. A drop below the baseline counts as
        // 0.
        int newlyAcquired = Math.max(0, currentDiamonds - previousDiamonds);
        if (newlyAcquired > 0) {
            int confiscated = removeItems(player, Items.DIAMOND, Math.min(newlyAcquired, remaining));
            remaining -= confiscated;
            if (remaining <= 0) {
                clearFine(player);
                player.sendSystemMessage(Component.translatable("message.dayun.fine_paid")
                        .withStyle(ChatFormatting.GREEN));
            } else {
                setFineRemaining(player, remaining);
                player.sendSystemMessage(Component.translatable("message.dayun.diamonds_confiscated", confiscated, remaining)
                        .withStyle(ChatFormatting.RED));
            }
        }

        // Recounting after confiscation makes the diamonds left behind the new baseline.
        DIAMOND_BASELINES.put(playerId, countItem(player, Items.DIAMOND));
    }

    /**
     * Searches a box reaching 64 blocks horizontally and 32 vertically around the offense block;
     * golems that cannot attack this player are skipped.
     */
    private static void angerVillageGolems(ServerLevel level, ServerPlayer player, BlockPos offensePos) {
        AABB searchArea = new AABB(offensePos).inflate(64.0D, 32.0D, 64.0D);
        for (IronGolem golem : level.getEntitiesOfClass(IronGolem.class, searchArea)) {
            if (!golem.canAttack(player)) {
                continue;
            }
            // Sets the attacker, a persistent anger target lasting 2400 ticks and the current
            // target together on each golem.
            golem.setLastHurtByMob(player);
            golem.setPersistentAngerTarget(EntityReference.of(player));
            golem.setTimeToRemainAngry(2400L);
            golem.setTarget(player);
        }
    }

    /**
     * Sums stack sizes over every slot of the inventory container.
     */
    private static int countItem(ServerPlayer player, Item item) {
        int count = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(item)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    private static boolean consumeOne(ServerPlayer player, Item item) {
        return removeItems(player, item, 1) == 1;
    }

    /**
     * Walks slots in order and takes from each matching stack until the amount is reached; returns
     * how many were actually removed, which is fewer when the inventory holds less. clearFine
     * passes Integer.MAX_VALUE to take every notice.
     */
    private static int removeItems(ServerPlayer player, Item item, int amount) {
        int removed = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize() && removed < amount; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(item)) {
                int take = Math.min(amount - removed, stack.getCount());
                stack.shrink(take);
                if (stack.isEmpty()) {
                    player.getInventory().setItem(slot, ItemStack.EMPTY);
                }
                removed += take;
            }
        }
        return removed;
    }

    /**
     * Adds at most one notice, and only when the inventory holds none.
     */
    private static void giveFineNotice(ServerPlayer player) {
        if (player.getInventory().contains(stack -> stack.is(DayunItems.FINE_NOTICE.get()))) {
            return;
        }
        player.getInventory().add(new ItemStack(DayunItems.FINE_NOTICE.get()));
    }

    /**
     * Reads the first tag with the prefix; a suffix that is not a number counts as no fine.
     */
    private static int getFineRemaining(ServerPlayer player) {
        for (String tag : player.entityTags()) {
            if (tag.startsWith(FINE_TAG_PREFIX)) {
                try {
                    return Integer.parseInt(tag.substring(FINE_TAG_PREFIX.length()));
                } catch (NumberFormatException ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Old tags are removed first so at most one fine tag exists; zero or less leaves none.
     */
    private static void setFineRemaining(ServerPlayer player, int remaining) {
        removeFineTags(player);
        if (remaining > 0) {
            player.addTag(FINE_TAG_PREFIX + remaining);
        }
    }

    private static void clearFine(ServerPlayer player) {
        removeFineTags(player);
        removeItems(player, DayunItems.FINE_NOTICE.get(), Integer.MAX_VALUE);
    }

    private static void removeFineTags(ServerPlayer player) {
        // Iterates over a copy because removeTag changes the player's tag set during the loop.
        for (String tag : Set.copyOf(player.entityTags())) {
            if (tag.startsWith(FINE_TAG_PREFIX)) {
                player.removeTag(tag);
            }
        }
    }
}
