/*
 * Handles the four Monkey King staff skills on the server: validating a cast, enforcing per-player
 * cooldowns, applying each effect, and cleaning up timed state. activate checks the held item and
 * cooldown, then dispatches by skill id. The two timed skills leave entries in static maps that
 * onServerTick polls every tick and drops on expiry. Those maps hold state keyed by UUID.
 * Fire-eyes markers are real entities, so login, logout, recast and expiry all route through
 * clearXray or removeNearbyOrphanMarkers to keep them from lingering.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.entity.NimbusCloudEntity;
import com.belbevo.dayun.mixin.DisplayAccessorMixin;
import com.belbevo.dayun.mixin.ItemDisplayAccessorMixin;
import com.belbevo.dayun.registry.DayunItems;
import com.mojang.math.Transformation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class MonkeyKingStaffSkillSystem {
    /**
     * Skill ids double as indexes into COOLDOWN_TICKS, SKILL_NAMES and each player's cooldown
     * array, so they must stay contiguous from zero.
     */
    public static final int DIAMOND_BODY = 0;
    public static final int FIRE_EYES = 1;
    public static final int IMMOBILIZE = 2;
    public static final int CLOUD_DASH = 3;

    /**
     * Cooldowns in server ticks per skill id; at 20 ticks a second these are 40, 45, 25 and 5
     * seconds.
     */
    private static final int[] COOLDOWN_TICKS = {800, 900, 500, 100};
    private static final String[] SKILL_NAMES = {
            "message.dayun.staff_skill.diamond_body",
            "message.dayun.staff_skill.fire_eyes",
            "message.dayun.staff_skill.immobilize",
            "message.dayun.staff_skill.cloud_dash"
    };
    private static final DustParticleOptions GOLD = new DustParticleOptions(0xFFD54F, 1.15F);
    private static final String FIRE_EYES_MARKER_TAG = "dayun_fire_eyes_marker";
    /**
     * Per-player array of the absolute server tick at which each skill becomes usable again; a
     * fresh array is all zeros, so every skill starts ready.
     */
    private static final Map<UUID, long[]> COOLDOWNS = new HashMap<>();
    /**
     * Keyed by mob UUID, so immobilizing an already frozen mob replaces its entry and extends the
     * freeze rather than stacking.
     */
    private static final Map<UUID, FrozenMob> FROZEN_MOBS = new HashMap<>();
    /**
     * At most one fire-eyes state per player; a new cast or logout discards the previous markers
     * first.
     */
    private static final Map<UUID, XrayState> XRAY_STATES = new HashMap<>();

    private MonkeyKingStaffSkillSystem() {
    }

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(MonkeyKingStaffSkillSystem::onServerTick);
        // Discards the leaving player's ore markers immediately instead of waiting for their
        // expiry tick.
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(event -> clearXray(event.getEntity().getUUID()));
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Sweeps tagged markers near the player that no tracked state owns, such as ones
                // left behind when the server stopped while markers were active.
                removeNearbyOrphanMarkers(player.level(), player.position());
            }
        });
        // Markers saved with a chunk that unloaded load back untracked, so they are left out.
        EntityJoinLevelEvent.BUS.addListener(event -> event.loadedFromDisk()
                && event.getEntity().entityTags().contains(FIRE_EYES_MARKER_TAG));
        // Cooldowns are absolute server ticks, which start again from zero on the next server.
        ServerStoppedEvent.BUS.addListener(event -> COOLDOWNS.clear());
    }

    /**
     * Silently ignores out-of-range ids, dead players and casts without the staff in the main
     * hand, without touching any cooldown.
     */
    public static void activate(ServerPlayer player, int skillId) {
        if (skillId < DIAMOND_BODY || skillId > CLOUD_DASH || !player.isAlive()
                || !player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            return;
        }
        long now = player.level().getServer().getTickCount();
        // Creates the per-player array lazily on the first valid cast.
        long[] cooldowns = COOLDOWNS.computeIfAbsent(player.getUUID(), ignored -> new long[COOLDOWN_TICKS.length]);
        if (cooldowns[skillId] > now) {
            // Rounds the remaining ticks up to whole seconds, so 21 ticks left shows (21 + 19) /
            // 20 = 2 rather than 1.
            long seconds = (cooldowns[skillId] - now + 19L) / 20L;
            player.sendSystemMessage(Component.translatable("message.dayun.staff_skill.cooldown", seconds)
                    .withStyle(ChatFormatting.GRAY), true);
            return;
        }
        boolean used = switch (skillId) {
            case DIAMOND_BODY -> activateDiamondBody(player);
            case FIRE_EYES -> activateFireEyes(player);
            case IMMOBILIZE -> activateImmobilize(player);
            case CLOUD_DASH -> activateCloudDash(player);
            default -> false;
        };
        // The cooldown starts only when the skill reports it actually did something, so a failed
        // immobilize or dash can be retried at once.
        if (used) {
            cooldowns[skillId] = now + COOLDOWN_TICKS[skillId];
            player.sendSystemMessage(Component.translatable(SKILL_NAMES[skillId]).withStyle(ChatFormatting.GOLD), true);
        }
    }

    private static boolean activateDiamondBody(ServerPlayer player) {
        // Amplifiers are zero-based, so 3 gives Resistance IV and Absorption IV; 200 ticks is ten
        // seconds.
        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 200, 3, false, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0, false, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 3, false, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1, false, true, true));
        ServerLevel level = player.level();
        level.sendParticles(GOLD, player.getX(), player.getY() + 1.0D, player.getZ(), 45, 0.65D, 1.0D, 0.65D, 0.035D);
        level.playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 1.0F, 0.65F);
        return true;
    }

    private static boolean activateFireEyes(ServerPlayer player) {
        ServerLevel level = player.level();
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 400, 0, false, false, true));
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(28.0D),
                other -> other != player && other.isAlive())) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 300, 0, false, false, true));
        }
        // Clears this player's previous markers and any untracked ones nearby before spawning, so
        // recasting never doubles the markers on a block.
        clearXray(player.getUUID());
        removeNearbyOrphanMarkers(level, player.position());
        // Ores come back nearest-first and capped, which bounds how many display entities one cast
        // can add.
        List<BlockPos> ores = findNearbyOres(level, player.blockPosition());
        List<Display.ItemDisplay> markers = new ArrayList<>(ores.size());
        for (BlockPos pos : ores) {
            ItemStack icon = new ItemStack(level.getBlockState(pos).getBlock().asItem());
            // Blocks without an item form give an empty stack, and those positions get no marker.
            if (icon.isEmpty()) {
                continue;
            }
            Display.ItemDisplay marker = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
            marker.setPos(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
            marker.getSlot(0).set(icon);
            // Glowing lets the marker render through terrain, which makes the ore visible behind
            // walls.
            marker.setGlowingTag(true);
            marker.setInvulnerable(true);
            marker.setNoGravity(true);
            marker.addTag(FIRE_EYES_MARKER_TAG);
            ((ItemDisplayAccessorMixin) marker).dayun$setItemTransform(ItemDisplayContext.FIXED);
            ((DisplayAccessorMixin) marker).dayun$setTransformation(new Transformation(
                    new Vector3f(), new Quaternionf(), new Vector3f(0.72F), new Quaternionf()));
            level.addFreshEntity(marker);
            markers.add(marker);
        }
        // Markers expire 300 ticks (15 seconds) after the cast; onServerTick discards them then.
        XRAY_STATES.put(player.getUUID(), new XrayState(player.level().getServer().getTickCount() + 300L, markers));
        level.sendParticles(ParticleTypes.FLAME, player.getX(), player.getEyeY(), player.getZ(), 28, 0.35D, 0.2D, 0.35D, 0.025D);
        level.playSound(null, player.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 0.9F, 1.35F);
        return true;
    }

    /**
     * Scans a 41 by 29 by 41 box but keeps only blocks within 20 blocks of the origin, so the
     * search is a sphere clipped to 14 blocks above and below.
     */
    private static List<BlockPos> findNearbyOres(ServerLevel level, BlockPos origin) {
        List<BlockPos> ores = new ArrayList<>();
        BlockPos min = origin.offset(-20, -14, -20);
        BlockPos max = origin.offset(20, 14, 20);
        for (BlockPos cursor : BlockPos.betweenClosed(min, max)) {
            // Squared distance avoids a square root; 400 is 20 squared.
            if (cursor.distSqr(origin) > 400.0D) {
                continue;
            }
            BlockState state = level.getBlockState(cursor);
            String path = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath();
            // Matches by registry path, so any block whose id ends in "_ore" counts, from any
            // namespace, plus ancient debris.
            if (!path.endsWith("_ore") && !path.equals("ancient_debris")) {
                continue;
            }
            ores.add(cursor.immutable());
        }
        ores.sort(Comparator.comparingDouble(origin::distSqr));
        // Copies the sublist so the returned list does not keep the full scan result alive.
        return ores.size() > 96 ? new ArrayList<>(ores.subList(0, 96)) : ores;
    }

    private static boolean activateImmobilize(ServerPlayer player) {
        ServerLevel level = player.level();
        int count = 0;
        long until = player.level().getServer().getTickCount() + 100L;
        // Only hostile mobs (those implementing Enemy) within 12 blocks of the player's box are
        // frozen.
        for (Mob mob : level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(12.0D),
                candidate -> candidate instanceof Enemy && candidate.isAlive())) {
            FROZEN_MOBS.put(mob.getUUID(), new FrozenMob(mob, until));
            mob.setDeltaMovement(Vec3.ZERO);
            mob.getNavigation().stop();
            // Slowness 255 pins movement during the effect, while onServerTick also zeroes
            // velocity and stops navigation each tick for the same 100 ticks.
            mob.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 255, false, true, true));
            mob.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 4, false, true, true));
            level.sendParticles(GOLD, mob.getX(), mob.getY() + mob.getBbHeight() * 0.55D, mob.getZ(), 12, 0.35D, 0.45D, 0.35D, 0.02D);
            count++;
        }
        // The sound plays even when nothing was caught.
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_CAST_SPELL, SoundSource.PLAYERS, 1.0F, 0.75F);
        if (count == 0) {
            player.sendSystemMessage(Component.translatable("message.dayun.staff_skill.no_target").withStyle(ChatFormatting.GRAY), true);
            // Returning false skips the cooldown and the skill-name message in activate.
            return false;
        }
        return true;
    }

    private static boolean activateCloudDash(ServerPlayer player) {
        // When riding a nimbus cloud, the cloud's own dash replaces the on-foot dash; if beginDash
        // refuses, the code falls through to the on-foot launch.
        if (player.getVehicle() instanceof NimbusCloudEntity cloud && cloud.beginDash(player)) {
            ServerLevel level = player.level();
            level.sendParticles(ParticleTypes.CLOUD, cloud.getX(), cloud.getY() + 0.25D, cloud.getZ(), 42, 0.70D, 0.30D, 0.70D, 0.16D);
            level.sendParticles(GOLD, cloud.getX(), cloud.getY() + 0.35D, cloud.getZ(), 30, 0.65D, 0.35D, 0.65D, 0.12D);
            level.playSound(null, cloud.blockPosition(), SoundEvents.TRIDENT_RIPTIDE_3.value(), SoundSource.PLAYERS, 1.25F, 1.05F);
            return true;
        }
        Vec3 look = player.getLookAngle();
        Vec3 horizontal = new Vec3(look.x, 0.0D, look.z);
        // Looking almost straight up or down leaves no usable horizontal direction, so the dash
        // fails and no cooldown is spent.
        if (horizontal.lengthSqr() < 0.001D) {
            return false;
        }
        horizontal = horizontal.normalize();
        // Launches 2.35 blocks per tick along the flattened look direction with a small upward
        // hop.
        player.setDeltaMovement(horizontal.x * 2.35D, 0.38D, horizontal.z * 2.35D);
        // Marks the velocity change for sending to the client, which otherwise keeps its own
        // motion for the player.
        player.hurtMarked = true;
        // Clears accumulated fall distance so a dash started mid-fall does not add to landing
        // damage.
        player.fallDistance = 0.0F;
        ServerLevel level = player.level();
        level.sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.3D, player.getZ(), 26, 0.45D, 0.25D, 0.45D, 0.08D);
        level.sendParticles(GOLD, player.getX(), player.getY() + 0.6D, player.getZ(), 18, 0.4D, 0.4D, 0.4D, 0.06D);
        level.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_RIPTIDE_2.value(), SoundSource.PLAYERS, 0.9F, 1.2F);
        return true;
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        long now = event.server().getTickCount();
        // Explicit iterators allow removing expired entries while walking the map.
        Iterator<Map.Entry<UUID, FrozenMob>> frozenIterator = FROZEN_MOBS.entrySet().iterator();
        while (frozenIterator.hasNext()) {
            FrozenMob state = frozenIterator.next().getValue();
            // A removed mob is dropped early so the map does not hold onto dead entities until the
            // timer ends.
            if (state.mob().isRemoved() || now >= state.until()) {
                frozenIterator.remove();
            } else {
                state.mob().setDeltaMovement(Vec3.ZERO);
                state.mob().getNavigation().stop();
            }
        }
        Iterator<Map.Entry<UUID, XrayState>> xrayIterator = XRAY_STATES.entrySet().iterator();
        while (xrayIterator.hasNext()) {
            XrayState state = xrayIterator.next().getValue();
            if (now >= state.until()) {
                discardMarkers(state.markers());
                xrayIterator.remove();
            }
        }
    }

    /**
     * Safe to call for a player with no state; it does nothing then.
     */
    private static void clearXray(UUID playerId) {
        XrayState old = XRAY_STATES.remove(playerId);
        if (old != null) {
            discardMarkers(old.markers());
        }
    }

    private static void discardMarkers(List<Display.ItemDisplay> markers) {
        for (Display.ItemDisplay marker : markers) {
            // Skips markers already removed, such as those taken earlier by
            // removeNearbyOrphanMarkers.
            if (!marker.isRemoved()) {
                marker.discard();
            }
        }
    }

    /**
     * Removes every tagged marker within 36 blocks on each axis, including ones still listed in
     * another player's state.
     */
    private static void removeNearbyOrphanMarkers(ServerLevel level, Vec3 center) {
        for (Display.ItemDisplay marker : level.getEntitiesOfClass(Display.ItemDisplay.class,
                new AABB(center, center).inflate(36.0D),
                tagged -> tagged.entityTags().contains(FIRE_EYES_MARKER_TAG))) {
            marker.discard();
        }
    }

    private record FrozenMob(Mob mob, long until) {
    }

    private record XrayState(long until, List<Display.ItemDisplay> markers) {
    }
}
