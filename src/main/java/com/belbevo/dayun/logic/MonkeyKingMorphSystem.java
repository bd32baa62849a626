/*
 * Unlocks creature forms for a player when they kill a creature or already have kill statistics
 * for it, and lets a player holding the staff switch into an unlocked form. The chosen form id is
 * kept in MorphWorldData and mirrored into MorphStateRegistry. broadcastCurrent sends it to
 * clients, and applyInheritedForm copies the form's attribute values onto the player under one
 * shared modifier id. A server tick handler keeps the form's ongoing traits alive: effects,
 * climbing, flight and skeleton gear. Damage and targeting listeners read the same registry entry.
 * Three static UUID-keyed collections hold in-memory flight grants, ability cooldowns and
 * spider-climb windows, and register attaches every listener.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.registry.DayunItems;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.PowerParticleOption;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Monkey King staff morphs: killing an entity unlocks its form for that player,
 * and the staff lets the player pick an unlocked form and take on its traits.
 *
 * <p>Unlock: kill the target, get it added to that player's catalog.
 * <p>Switch: pick a form on the client; the server validates ownership, then broadcasts
 * the new morph state to swap the player's visuals.
 */
public final class MonkeyKingMorphSystem {
    private static final DustParticleOptions GOLD =
        new DustParticleOptions(0xFFD54F, 1.05F);
    /**
     * One modifier id is shared by every inherited attribute, so removeInheritedAttributes can
     * strip a whole form by removing just this id from each attribute in the list.
     */
    private static final Identifier MORPH_ATTRIBUTE =
        Dayun.id("morph_inherited_attribute");
    /**
     * Attributes whose values are copied from the form's entity; an attribute that either the
     * player or the form entity lacks is skipped in applyInheritedForm.
     */
    private static final List<Holder<Attribute>> INHERITED_ATTRIBUTES = List.of(
        Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.ARMOR,
        Attributes.ARMOR_TOUGHNESS, Attributes.ATTACK_DAMAGE, Attributes.ATTACK_KNOCKBACK,
        Attributes.KNOCKBACK_RESISTANCE, Attributes.EXPLOSION_KNOCKBACK_RESISTANCE,
        Attributes.GRAVITY, Attributes.JUMP_STRENGTH, Attributes.SAFE_FALL_DISTANCE,
        Attributes.STEP_HEIGHT, Attributes.WATER_MOVEMENT_EFFICIENCY,
        Attributes.OXYGEN_BONUS, Attributes.FALL_DAMAGE_MULTIPLIER,
        Attributes.BURNING_TIME);
    /**
     * Registry paths, without namespace, that updateFlight compares against to decide whether a
     * form grants flight.
     */
    private static final Set<String> FLYING_FORMS = Set.of(
        "allay", "bat", "bee", "blaze", "ender_dragon", "ghast", "happy_ghast",
        "parrot", "phantom", "vex", "wither"
    );
    /**
     * Players whose flight came from a morph, so updateFlight only takes away flight that it
     * granted itself.
     */
    private static final Set<UUID> FLIGHT_GRANTED = new HashSet<>();
    /**
     * Server tick at which each player's staff ability can be used again; restoreTrueFormBody
     * clears the entry.
     */
    private static final Map<UUID, Long> ABILITY_COOLDOWNS = new HashMap<>();
    /**
     * Server tick until which a spider-form player keeps climbing after last pressing forward or
     * jump against a wall.
     */
    private static final Map<UUID, Long> SPIDER_CLIMB_UNTIL = new HashMap<>();

    private MonkeyKingMorphSystem() {}

    /**
     * No handler in this class reacts to game events until this has attached it to its bus.
     */
    public static void register() {
        LivingDeathEvent.BUS.addListener(MonkeyKingMorphSystem::onLivingDeath);
        LivingDamageEvent.BUS.addListener(MonkeyKingMorphSystem::onLivingDamage);
        LivingChangeTargetEvent.BUS.addListener(MonkeyKingMorphSystem::onLivingChangeTarget);
        TickEvent.ServerTickEvent.Post.BUS.addListener(MonkeyKingMorphSystem::onServerTick);

        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(MonkeyKingMorphSystem::onPlayerLogin);

        // Missing morph gear is handed back, so a thrown copy never lands and a copy left in a
        // container is taken out as it closes.
        ItemTossEvent.BUS.addListener((ItemTossEvent event) -> isMorphEquipment(event.getEntity().getItem()));
        // Slots backed by the player's own inventory are skipped, so only marked items sitting in
        // the other container are deleted when it closes.
        PlayerContainerEvent.Close.BUS.addListener(event -> {
            for (Slot slot : event.getContainer().slots) {
                if (slot.container != event.getEntity().getInventory() && isMorphEquipment(slot.getItem())) {
                    slot.set(ItemStack.EMPTY);
                }
            }
        });

        // After a respawn or a dimension change, the stored form is applied to the player entity
        // again and resent to clients.
        PlayerEvent.PlayerRespawnEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) broadcastCurrent(player);
        });

        PlayerEvent.PlayerChangedDimensionEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) broadcastCurrent(player);
        });

        // When one player starts seeing another, only the observer is sent the target's stored
        // form, so the target is drawn in that form from the start.
        PlayerEvent.StartTracking.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer observer
                && event.getTarget() instanceof ServerPlayer target) {
                String active = MorphWorldData.get(target.level()).activeFor(target.getUUID());
                DayunNetwork.sendMorphState(observer, target.getUUID(), active);
            }
        });
    }

    /**
     * Does nothing unless the staff is in the main hand. It walks every registered entity type
     * except the player and unlocks each one with a kill statistic above zero, keyed by its full
     * registry id string. Then it sends the unlocked set and the active form to this player alone.
     */
    public static void requestCatalog(ServerPlayer player) {
        if (!player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) return;
        MorphWorldData data = MorphWorldData.get(player.level());
        // Backfill unlocks from vanilla kill statistics.
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            if (type != EntityTypes.PLAYER && player.getStats().getValue(Stats.ENTITY_KILLED, type) > 0) {
                data.unlock(player.getUUID(), BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
            }
        }
        DayunNetwork.sendMorphCatalog(player,
            data.unlockedFor(player.getUUID()), data.activeFor(player.getUUID()));
    }

    public static void selectMorph(ServerPlayer player, String requestedId) {
        if (!player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) return;
        MorphWorldData data = MorphWorldData.get(player.level());
        // A null or blank request trims to the empty string, which means returning to the true
        // form and skips the validation below.
        String selected = requestedId == null ? "" : requestedId.trim();
        if (!selected.isEmpty()) {
            EntityType<?> selectedType = MorphStateRegistry.resolve(selected);
            // A non-empty id must resolve to a non-player entity type the player has unlocked;
            // otherwise the call returns before the store, the visuals or any effect change.
            if (selectedType == null || selectedType == EntityTypes.PLAYER
                || !data.isUnlocked(player.getUUID(), selected)) return;
        }
        // The store is updated before broadcastCurrent because broadcastCurrent reads the active
        // form back from it.
        data.setActive(player.getUUID(), selected);
        broadcastCurrent(player);

        ServerLevel level = player.level();
        level.sendParticles(ParticleTypes.POOF,
            player.getX(), player.getY() + 0.9, player.getZ(), 28, 0.55, 0.8, 0.55, 0.06);
        level.sendParticles(GOLD,
            player.getX(), player.getY() + 0.9, player.getZ(), 24, 0.55, 0.8, 0.55, 0.055);
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_CAST_SPELL,
            SoundSource.PLAYERS, 1.0F, selected.isEmpty() ? 0.85F : 1.2F);
        // For a non-empty selection, resolve cannot return null here, because the same id already
        // passed the check above.
        Component result = selected.isEmpty()
            ? Component.translatable("message.dayun.morph.restored")
            : Component.translatable("message.dayun.morph.changed",
                MorphStateRegistry.resolve(selected).getDescription());
        player.sendSystemMessage(result.copy().withStyle(ChatFormatting.LIGHT_PURPLE), true);
    }

    /**
     * Does nothing unless the staff is in the main hand. The current form's registry path picks
     * one switch case, and each case either acts or clears used. A cooldown starts only when the
     * ability was actually used.
     */
    public static void activateAbility(ServerPlayer player) {
        if (!player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) return;
        EntityType<?> type = MorphStateRegistry.resolve(player.getUUID());
        if (type == null) {
            player.sendSystemMessage(Component.translatable("message.dayun.morph.no_form")
                .withStyle(ChatFormatting.GRAY), true);
            return;
        }
        // Cooldowns are measured in server ticks rather than world time, so they run on a single
        // clock across all dimensions.
        long now = player.level().getServer().getTickCount();
        long readyAt = ABILITY_COOLDOWNS.getOrDefault(player.getUUID(), 0L);
        if (readyAt > now) {
            player.sendSystemMessage(Component.translatable("message.dayun.morph.ability_cooldown",
                (readyAt - now + 19L) / 20L).withStyle(ChatFormatting.GRAY), true);
            return;
        }
        String path = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        ServerLevel level = player.level();
        // The target is looked up once for every case, including forms that never aim. It is null
        // when no entity qualifies.
        LivingEntity target = findLookTarget(player, 24.0);
        boolean used = true;
        switch (path) {
            case "creeper" -> {
                // The explosion has power 3, is centred on the player, and names the player as its
                // source.
                level.explode(player, player.getX(), player.getY(), player.getZ(), 3.0F,
                    Level.ExplosionInteraction.MOB);
            }
            case "witch" -> {
                if (target != null) {
                    target.addEffect(new MobEffectInstance(MobEffects.POISON, 160, 1), player);
                    target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 120, 1), player);
                    level.sendParticles(ParticleTypes.WITCH, target.getX(), target.getY() + 1.0,
                        target.getZ(), 28, 0.45, 0.55, 0.45, 0.08);
                } else {
                    player.heal(8.0F);
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 1));
                    level.sendParticles(ParticleTypes.WITCH, player.getX(), player.getY() + 1.0,
                        player.getZ(), 28, 0.45, 0.55, 0.45, 0.08);
                }
                level.playSound(null, player.blockPosition(), SoundEvents.WITCH_DRINK,
                    SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            case "blaze", "ghast", "happy_ghast" -> {
                // A break inside an arrow-switch block leaves the switch, so with no target, used
                // stays false and no cooldown is spent.
                if (target == null) { used = false; break; }
                launchMorphFireball(level, player, target, path.equals("blaze"));
            }
            case "wither" -> {
                if (target == null) { used = false; break; }
                launchMorphWitherSkull(level, player, target);
            }
            case "ender_dragon" -> {
                if (target == null) { used = false; break; }
                launchMorphDragonBreath(level, player, target);
                performDragonWingBlast(level, player);
            }
            case "goat" -> {
                // Only the vertical speed is replaced, keeping horizontal momentum. hurtMarked
                // makes the server send the new velocity to the client, and clearing fallDistance
                // drops any fall already built up before the leap.
                player.setDeltaMovement(player.getDeltaMovement().x, 1.05D, player.getDeltaMovement().z);
                player.hurtMarked = true;
                player.fallDistance = 0.0F;
            }
            case "bee", "cave_spider" -> {
                if (target == null) { used = false; break; }
                target.hurt(player.damageSources().playerAttack(player), 6.0F);
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 120, 1), player);
            }
            case "shulker" -> {
                if (target == null) { used = false; break; }
                target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 120, 1), player);
                level.playSound(null, target.blockPosition(), SoundEvents.SHULKER_SHOOT,
                    SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            case "enderman" -> {
                var look = player.getLookAngle().normalize();
                // The player is sent to the point the 16-block pick ends at, either a block hit or
                // the end of the ray, then stepped back 0.9 blocks along the look direction so
                // they do not land on the struck face itself.
                var destination = player.pick(16.0D, 1.0F, false).getLocation()
                    .subtract(look.scale(0.9D));
                player.teleportTo(destination.x, destination.y, destination.z);
                level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 0.8,
                    player.getZ(), 48, 0.65, 1.0, 0.65, 0.15);
                level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                    SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            case "slime", "magma_cube", "rabbit" -> {
                // This is the same vertical launch as the goat form.
                player.setDeltaMovement(player.getDeltaMovement().x, 1.05D, player.getDeltaMovement().z);
                player.hurtMarked = true;
                player.fallDistance = 0.0F;
            }
            case "warden" -> {
                if (target == null) { used = false; break; }
                performWardenSonicBoom(level, player, target);
            }
            default -> {
                player.sendSystemMessage(Component.translatable("message.dayun.morph.passive_only")
                    .withStyle(ChatFormatting.GRAY), true);
                used = false;
            }
        }
        // The cooldown is 200 ticks, which is 10 seconds at 20 ticks per second.
        if (used) ABILITY_COOLDOWNS.put(player.getUUID(), now + 200L);
    }

    /**
     * Aims from the player's eye to the target's eye and spawns the projectile 0.9 blocks along
     * that line. The blaze form gets a SmallFireball, and the others get a LargeFireball with
     * explosion power 2. The sound's volume and pitch follow the same choice.
     */
    private static void launchMorphFireball(ServerLevel level, ServerPlayer player,
                                            LivingEntity target, boolean small) {
        Vec3 origin = player.getEyePosition();
        Vec3 direction = target.getEyePosition().subtract(origin).normalize();
        Entity projectile = small
            ? new SmallFireball(level, player, direction)
            : new LargeFireball(level, player, direction, 2);
        projectile.setPos(origin.add(direction.scale(0.9D)));
        level.addFreshEntity(projectile);
        level.playSound(null, player.blockPosition(),
            small ? SoundEvents.BLAZE_SHOOT : SoundEvents.GHAST_SHOOT,
            SoundSource.PLAYERS, small ? 1.2F : 1.6F, small ? 0.9F : 1.0F);
    }

    /**
     * Uses the same eye-to-eye aim and 0.9-block spawn offset as the fireball. The skull is marked
     * dangerous and owned by the player before it is added to the level.
     */
    private static void launchMorphWitherSkull(ServerLevel level, ServerPlayer player,
                                               LivingEntity target) {
        Vec3 origin = player.getEyePosition();
        Vec3 direction = target.getEyePosition().subtract(origin).normalize();
        WitherSkull skull = new WitherSkull(level, player, direction);
        skull.setOwner(player);
        skull.setDangerous(true);
        skull.setPos(origin.add(direction.scale(0.9D)));
        level.addFreshEntity(skull);
        level.playSound(null, player.blockPosition(), SoundEvents.WITHER_SHOOT,
            SoundSource.PLAYERS, 1.5F, 0.85F);
    }

    /**
     * Uses the same eye-to-eye aim, but spawns 1.15 blocks out instead of 0.9.
     */
    private static void launchMorphDragonBreath(ServerLevel level, ServerPlayer player,
                                                LivingEntity target) {
        Vec3 origin = player.getEyePosition();
        Vec3 direction = target.getEyePosition().subtract(origin).normalize();
        DragonFireball fireball = new DragonFireball(level, player, direction);
        fireball.setOwner(player);
        fireball.setPos(origin.add(direction.scale(1.15D)));
        level.addFreshEntity(fireball);
        level.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_SHOOT,
            SoundSource.PLAYERS, 2.0F, 0.9F);
    }

    /**
     * Finds every living, non-allied entity other than the player in the player's box widened by 9
     * blocks horizontally and 4 vertically. Each one is pushed away horizontally at 1.8 times the
     * unit direction plus 0.72 upward. The particle burst appears only if at least one entity was
     * pushed.
     */
    private static void performDragonWingBlast(ServerLevel level, ServerPlayer player) {
        boolean hit = false;
        for (LivingEntity enemy : level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(9.0D, 4.0D, 9.0D),
                candidate -> candidate != player && candidate.isAlive() && !player.isAlliedTo(candidate))) {
            Vec3 away = enemy.position().subtract(player.position());
            // An entity at almost the same position would give a near-zero vector that cannot be
            // normalized, so the player's look direction is used instead.
            if (away.lengthSqr() < 0.01D) away = player.getLookAngle();
            away = away.normalize();
            enemy.push(away.x * 1.8D, 0.72D, away.z * 1.8D);
            enemy.hurtMarked = true;
            hit = true;
        }
        if (hit) {
            level.sendParticles(PowerParticleOption.create(ParticleTypes.DRAGON_BREATH, 1.0F),
                player.getX(), player.getY() + 1.0, player.getZ(), 36, 2.6, 0.8, 2.6, 0.03);
        }
    }

    // Warden's sonic boom: a ray of sonic_boom particles toward the target, then damage
    // with knockback reduced by the target's KNOCKBACK_RESISTANCE.
    private static void performWardenSonicBoom(ServerLevel level, ServerPlayer player,
                                               LivingEntity target) {
        // The ray starts 0.6 blocks in front of the eyes, so the first ring is not drawn inside
        // the player's head.
        Vec3 origin = player.getEyePosition()
            .add(player.getLookAngle().normalize().scale(0.6D));
        Vec3 toTarget = target.getEyePosition().subtract(origin);
        Vec3 direction = toTarget.normalize();
        // The ray runs 7 rings past the rounded-down distance. For example, a target 5.4 blocks
        // away gives 12, and the loop draws rings 1 to 11, one block apart, passing beyond the
        // target.
        int ringCount = (int) Math.floor(toTarget.length()) + 7;
        for (int ring = 1; ring < ringCount; ring++) {
            Vec3 point = origin.add(direction.scale(ring));
            level.sendParticles(ParticleTypes.SONIC_BOOM, point.x, point.y, point.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 3.0F, 1.0F);
        // Knockback is applied only when the damage actually lands.
        if (target.hurtServer(level, level.damageSources().sonicBoom(player), 10.0F)) {
            // Knockback shrinks in proportion to resistance. For example, resistance 0.4 gives a
            // horizontal factor of 2.5 × 0.6 = 1.5 and a vertical factor of 0.5 × 0.6 = 0.3, while
            // resistance 1 gives no push at all.
            double vertical = 0.5D * (1.0D - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
            double horizontal = 2.5D * (1.0D - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
            target.push(direction.x * horizontal, direction.y * vertical, direction.z * horizontal);
            target.hurtMarked = true;
        }
    }

    // Finds the nearest living entity within reach that lies roughly in the look direction.
    private static LivingEntity findLookTarget(ServerPlayer player, double reach) {
        // Candidates come from a cube whose half-size is reach. The squared-distance test trims
        // that cube to a sphere (24 gives 576), and entities within 0.1 blocks of the eyes are
        // dropped before normalizing. A dot product above 0.82 keeps entities within roughly 35
        // degrees of the look direction, and the closest of those wins.
        Vec3 look = player.getLookAngle().normalize();
        LivingEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : player.level().getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(reach),
                other -> other != player && other.isAlive() && !player.isAlliedTo(other))) {
            Vec3 toward = candidate.getBoundingBox().getCenter().subtract(player.getEyePosition());
            double distance = toward.lengthSqr();
            if (distance > reach * reach || distance <= 0.01D) continue;
            if (toward.normalize().dot(look) > 0.82D && distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }

    // Unlock logic: player kills an entity.
    private static boolean onLivingDeath(LivingDeathEvent event) {
        // Only kills credited to a server player count, and the victim can be neither that player
        // nor any other player. The catalog key comes from MorphStateRegistry.formKey.
        if (event.getSource().getEntity() instanceof ServerPlayer player
            && event.getEntity() != player && event.getEntity().getType() != EntityTypes.PLAYER) {
            String entityId = MorphStateRegistry.formKey(event.getEntity());
            MorphWorldData data = MorphWorldData.get(player.level());
            // The message and sound play only when unlock returns true, so repeat kills of an
            // already recorded form stay silent.
            if (data.unlock(player.getUUID(), entityId)) {
                player.sendSystemMessage(Component.translatable("message.dayun.morph.unlocked",
                    event.getEntity().getType().getDescription()).withStyle(ChatFormatting.GOLD));
                player.level().playSound(null, player.blockPosition(),
                    SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.8F, 1.25F);
            }
        }
        // Returns false on every path.
        return false;
    }

    // On join: reset the player's own form and send everyone's current form to them.
    private static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MorphWorldData data = MorphWorldData.get(player.level());
        // The store and the registry are both cleared, so a form saved from an earlier session is
        // not applied on join.
        data.setActive(player.getUUID(), "");
        MorphStateRegistry.set(player.getUUID(), "");
        // This loop also covers the joining player, because they are already in the online list at
        // this point.
        for (ServerPlayer online : player.level().getServer().getPlayerList().getPlayers()) {
            // Send every online player's state to the new player.
            String active = data.activeFor(online.getUUID());
            DayunNetwork.sendMorphState(player, online.getUUID(), active);
        }
        // Applying the empty form here sends the player through restoreTrueFormBody and tells all
        // clients about the reset.
        broadcastCurrent(player);
    }

    /// Apply and broadcast the player's current form
    private static void broadcastCurrent(ServerPlayer player) {
        // The registry is set first, so the tick, damage and targeting handlers that read it see
        // the new form. The form is then applied to the player, and only after that are clients
        // notified.
        String active = MorphWorldData.get(player.level()).activeFor(player.getUUID());
        MorphStateRegistry.set(player.getUUID(), active);
        applyInheritedForm(player, active);
        DayunNetwork.broadcastMorphState(player, active);
    }

    private static void applyInheritedForm(ServerPlayer player, String entityId) {
        // The health ratio is taken before the modifiers are removed, because removing a
        // max-health modifier changes the maximum. A maximum of zero or less falls back to a ratio
        // of 1.
        float healthRatio = player.getMaxHealth() <= 0.0F ? 1.0F : player.getHealth() / player.getMaxHealth();
        removeInheritedAttributes(player);
        if (!entityId.isEmpty()) {
            EntityType<?> type = MorphStateRegistry.resolve(entityId);
            // The entity is created only to read its attribute values and is never added to the
            // level. For baby forms of a Mob, setBaby is applied first, so the values come from
            // the baby variant wherever setBaby changes them.
            Entity created = type == null ? null : type.create(player.level(), EntitySpawnReason.LOAD);
            if (created instanceof LivingEntity target) {
                if (target instanceof Mob mob && MorphStateRegistry.isBaby(entityId)) {
                    mob.setBaby(true);
                }
                for (Holder<Attribute> attribute : INHERITED_ATTRIBUTES) {
                    AttributeInstance playerAttribute = player.getAttribute(attribute);
                    AttributeInstance targetAttribute = target.getAttribute(attribute);
                    if (playerAttribute == null || targetAttribute == null) continue;
                    // Each difference is measured against the player's value after the old
                    // modifiers were removed. For example, a form with 40 max health on a player
                    // with 20 gives a +20 ADD_VALUE modifier. Gaps under 1e-5 add no modifier.
                    double difference = targetAttribute.getValue() - playerAttribute.getValue();
                    if (Math.abs(difference) > 1.0E-5D) {
                        playerAttribute.addOrUpdateTransientModifier(new AttributeModifier(
                            MORPH_ATTRIBUTE,
                            difference,
                            AttributeModifier.Operation.ADD_VALUE
                        ));
                    }
                }
            }
        }
        // Health keeps the same fraction of the new maximum, but never drops below 1. For example,
        // 10 of 20 gives a ratio of 0.5, which becomes 20 of 40 in a 40-health form.
        player.setHealth(Math.max(1.0F, Math.min(player.getMaxHealth(),
            player.getMaxHealth() * healthRatio)));
        // The true-form cleanup runs only when returning to no form, before the hitbox is
        // recalculated and flight and gear are updated.
        if (entityId.isEmpty()) restoreTrueFormBody(player);
        player.refreshDimensions();
        updateFlight(player, entityId);
        updateTemporaryFormEquipment(player, entityId);
    }

    private static void restoreTrueFormBody(ServerPlayer player) {
        ABILITY_COOLDOWNS.remove(player.getUUID());
        SPIDER_CLIMB_UNTIL.remove(player.getUUID());
        resetMorphFlight(player);
        removeMorphEquipment(player);
        player.setSwimming(false);
        player.setPose(Pose.STANDING);

        // The player is checked against the vanilla standing box, shrunk by 1e-7 so that merely
        // touching neighbouring blocks does not count as a collision. If that box is free, the
        // player stays where they are.
        EntityDimensions standing = EntityTypes.PLAYER.getDimensions();
        if (player.level().noCollision(player, standing.makeBoundingBox(player.position()).deflate(1.0E-7D))) {
            return;
        }

        // When no free spot is found within the search, the player is left in place.
        Vec3 safePosition = findNearbyStandingPosition(player, standing);
        if (safePosition != null) {
            player.connection.teleport(safePosition.x, safePosition.y, safePosition.z,
                player.getYRot(), player.getXRot());
        }
    }

    /**
     * Looks for the first free standing spot, searching upward layer by layer for offsets 0 to 8
     * and, within each layer, square rings of radius 0 to 3 from the inside out. That is at most
     * 1+8+16+24 = 49 spots per layer and 441 in all. Each spot is centred in its block
     * horizontally and sits at the block floor vertically.
     */
    private static Vec3 findNearbyStandingPosition(ServerPlayer player, EntityDimensions standing) {
        int baseX = (int) Math.floor(player.getX());
        int baseY = (int) Math.floor(player.getY());
        int baseZ = (int) Math.floor(player.getZ());
        for (int yOffset = 0; yOffset <= 8; yOffset++) {
            for (int radius = 0; radius <= 3; radius++) {
                for (int xOffset = -radius; xOffset <= radius; xOffset++) {
                    for (int zOffset = -radius; zOffset <= radius; zOffset++) {
                        // Cells inside the current ring were already checked at a smaller radius,
                        // so only the ring's border is tested.
                        if (radius > 0 && Math.abs(xOffset) != radius && Math.abs(zOffset) != radius) continue;
                        Vec3 candidate = new Vec3(baseX + xOffset + 0.5D, baseY + yOffset, baseZ + zOffset + 0.5D);
                        var body = standing.makeBoundingBox(candidate).deflate(1.0E-7D);
                        if (player.level().noCollision(player, body)) return candidate;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removing the shared id clears whatever the last form added, whichever form that was.
     */
    private static void removeInheritedAttributes(ServerPlayer player) {
        for (Holder<Attribute> attribute : INHERITED_ATTRIBUTES) {
            AttributeInstance instance = player.getAttribute(attribute);
            if (instance != null) instance.removeModifier(MORPH_ATTRIBUTE);
        }
    }

    /**
     * Runs after every server tick, once for each online player.
     */
    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
            tickInheritedTraits(player);
        }
    }

    private static void tickInheritedTraits(ServerPlayer player) {
        // Players without a form return at once, so none of the traits below touch them.
        String entityId = MorphStateRegistry.get(player.getUUID());
        if (entityId.isEmpty()) return;
        EntityType<?> type = MorphStateRegistry.resolve(entityId);
        if (type == null) return;
        // Aggression is cleared every 10 ticks rather than every tick.
        if (player.tickCount % 10 == 0) clearSameFormAggression(player, type);
        var holder = type.builtInRegistryHolder();
        if (type.fireImmune()) {
            // The 30-tick effect is renewed every tick, so it never lapses while the form lasts
            // and runs out shortly after the form ends. It is ambient, hidden from particles, and
            // shows no icon.
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 30, 0, true, false, false));
            player.clearFire();
        }
        String path = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        boolean skeletonForm = isSkeletonForm(path);
        // Skeleton forms never get water breathing, even when their tags would grant it.
        // onLivingDamage keeps the same exception for drowning.
        if (!skeletonForm && (holder.is(EntityTypeTags.CAN_BREATHE_UNDER_WATER) || holder.is(EntityTypeTags.AQUATIC))) {
            player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 30, 0, true, false, false));
        }
        if (holder.is(EntityTypeTags.FALL_DAMAGE_IMMUNE)) player.fallDistance = 0.0;
        if (holder.is(EntityTypeTags.FREEZE_IMMUNE_ENTITY_TYPES)) player.setTicksFrozen(0);
        tickSpiderClimbing(player, path);
        if (holder.is(EntityTypeTags.BURN_IN_DAYLIGHT) && player.tickCount % 20 == 0) {
            // The time of day is the overworld clock modulo 24000, and values below 12000 count as
            // day. For example, 30500 gives 6500, which is daytime, so an exposed player catches
            // fire for 2 seconds, checked every 20 ticks.
            long dayTime = Math.floorMod(player.level().getOverworldClockTime(), 24000L);
            if (dayTime < 12000L && player.level().canSeeSky(player.blockPosition())) {
                player.igniteForSeconds(2.0F);
            }
        }
        // Flight is checked again every tick, so creative mode or other changes to the abilities
        // do not linger out of step with the form.
        updateFlight(player, entityId);
        if (player.tickCount % 20 == 0) updateTemporaryFormEquipment(player, entityId);
    }

    private static void tickSpiderClimbing(ServerPlayer player, String path) {
        // Any other form drops the climb window at once.
        if (!path.equals("spider") && !path.equals("cave_spider")) {
            SPIDER_CLIMB_UNTIL.remove(player.getUUID());
            return;
        }
        // The probe widens the box by 0.09 horizontally and shrinks it by 0.05 vertically, so
        // floor and ceiling contact do not count as touching a wall.
        var wallProbe = player.getBoundingBox().inflate(0.09D, -0.05D, 0.09D);
        boolean touchingWall = player.horizontalCollision || !player.level().noBlockCollision(player, wallProbe);
        Input input = player.getLastClientInput();
        long now = player.level().getServer().getTickCount();
        // Pressing forward or jump against a wall starts, or extends, a climb window lasting 20
        // ticks from now.
        if (touchingWall && (input.forward() || input.jump())) {
            SPIDER_CLIMB_UNTIL.put(player.getUUID(), now + 20L);
        }
        long activeUntil = SPIDER_CLIMB_UNTIL.getOrDefault(player.getUUID(), 0L);
        // While touching a wall inside the window, upward speed is raised to at least 0.26 and
        // falling is cancelled. Holding shift suspends the climb without ending the window.
        if (touchingWall && activeUntil >= now && !input.shift()) {
            var movement = player.getDeltaMovement();
            player.setDeltaMovement(movement.x, Math.max(0.26D, movement.y), movement.z);
            player.hurtMarked = true;
            player.fallDistance = 0.0F;
        } else if (!touchingWall && activeUntil < now) {
            SPIDER_CLIMB_UNTIL.remove(player.getUUID());
        }
    }

    private static final String MORPH_EQUIPMENT_TAG = "dayun_morph_equipment";

    /**
     * Any form other than skeleton, stray or bogged, including no form, strips every marked item
     * from the inventory. The ranged forms get a marked Infinity bow and a single marked arrow
     * whenever either one is missing. This runs on each form change and every 20 ticks from the
     * tick handler.
     */
    private static void updateTemporaryFormEquipment(ServerPlayer player, String entityId) {
        EntityType<?> type = MorphStateRegistry.resolve(entityId);
        String path = type == null ? "" : BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        if (!isRangedSkeletonForm(path)) {
            removeMorphEquipment(player);
            return;
        }
        if (!player.getInventory().contains(stack -> isMorphEquipment(stack) && stack.is(Items.BOW))) {
            ItemStack bow = markedMorphItem(Items.BOW.getDefaultInstance());
            bow.set(DataComponents.CUSTOM_NAME,
                Component.translatable("item.dayun.morph_skeleton_bow").withStyle(ChatFormatting.AQUA));
            bow.enchant(player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.INFINITY), 1);
            player.getInventory().add(bow);
        }
        if (!player.getInventory().contains(stack -> isMorphEquipment(stack) && stack.is(Items.ARROW))) {
            ItemStack arrow = markedMorphItem(new ItemStack(Items.ARROW));
            arrow.set(DataComponents.CUSTOM_NAME,
                Component.translatable("item.dayun.morph_skeleton_arrow").withStyle(ChatFormatting.GRAY));
            player.getInventory().add(arrow);
        }
    }

    /**
     * The marker is a single boolean in the stack's custom data, and isMorphEquipment tests only
     * that flag.
     */
    private static ItemStack markedMorphItem(ItemStack stack) {
        CompoundTag marker = new CompoundTag();
        marker.putBoolean(MORPH_EQUIPMENT_TAG, true);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(marker));
        return stack;
    }

    /**
     * Stacks with no custom data, or without the flag, count as ordinary items.
     */
    private static boolean isMorphEquipment(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().getBooleanOr(MORPH_EQUIPMENT_TAG, false);
    }

    private static void removeMorphEquipment(ServerPlayer player) {
        // Every inventory slot is scanned, and marked stacks are removed wherever they sit.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            if (isMorphEquipment(player.getInventory().getItem(slot))) {
                player.getInventory().setItem(slot, ItemStack.EMPTY);
            }
        }
    }

    private static boolean isRangedSkeletonForm(String path) {
        return path.equals("skeleton") || path.equals("stray") || path.equals("bogged");
    }

    private static boolean isSkeletonForm(String path) {
        return isRangedSkeletonForm(path) || path.equals("wither_skeleton");
    }

    // Mobs of the same type as the player's form won't pick the player as a target.
    private static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // Only targeting of server players is intercepted. A mob whose type matches the player's
        // current form has its new target cleared, so it does not switch onto the player.
        if (!(event.getNewTarget() instanceof ServerPlayer player)) return;
        EntityType<?> form = MorphStateRegistry.resolve(player.getUUID());
        if (form != null && event.getEntity().getType() == form) event.setNewTarget(null);
    }

    // Any form: nearby mobs of the same type that target the player lose their target.
    private static void clearSameFormAggression(ServerPlayer player, EntityType<?> form) {
        // The 32-block search box also catches mobs that already targeted the player before the
        // form was taken.
        for (Mob mob : player.level().getEntitiesOfClass(Mob.class,
                player.getBoundingBox().inflate(32.0D),
                nearby -> nearby.getType() == form && nearby.getTarget() == player)) {
            mob.setTarget(null);
        }
    }

    private static void updateFlight(ServerPlayer player, String entityId) {
        EntityType<?> type = MorphStateRegistry.resolve(entityId);
        String path = type == null ? "" : BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        // Flying forms grant mayfly and record the grant. Other forms revoke flight only if this
        // system granted it, and never in creative or spectator mode.
        boolean shouldFly = FLYING_FORMS.contains(path);
        if (shouldFly) {
            // The abilities are sent to the client only when mayfly actually changes, not on every
            // tick.
            if (!player.getAbilities().mayfly) {
                player.getAbilities().mayfly = true;
                player.onUpdateAbilities();
            }
            FLIGHT_GRANTED.add(player.getUUID());
        } else if (FLIGHT_GRANTED.remove(player.getUUID())
            && !player.isCreative() && !player.isSpectator()) {
            player.getAbilities().mayfly = false;
            player.getAbilities().flying = false;
            player.onUpdateAbilities();
        }
    }

    /**
     * Unlike updateFlight, this ignores the grant set and revokes any survival flight the player
     * has, after dropping their grant entry.
     */
    private static void resetMorphFlight(ServerPlayer player) {
        FLIGHT_GRANTED.remove(player.getUUID());
        if (!player.isCreative() && !player.isSpectator()
            && (player.getAbilities().mayfly || player.getAbilities().flying)) {
            player.getAbilities().mayfly = false;
            player.getAbilities().flying = false;
            player.onUpdateAbilities();
        }
    }

    // Damage immunities and resistances inherited from the current form.
    private static void onLivingDamage(LivingDamageEvent event) {
        // Only server players with a resolvable form are affected.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        EntityType<?> type = MorphStateRegistry.resolve(player.getUUID());
        if (type == null) return;
        var holder = type.builtInRegistryHolder();
        String path = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
        boolean skeletonForm = isSkeletonForm(path);
        // Each immunity pairs a form trait with a damage tag: fire, falling, drowning for
        // non-skeleton water forms, freezing, and the wither's immunities. A match sets the damage
        // to zero.
        if ((type.fireImmune() && event.getSource().is(DamageTypeTags.IS_FIRE))
            || (holder.is(EntityTypeTags.FALL_DAMAGE_IMMUNE) && event.getSource().is(DamageTypeTags.IS_FALL))
            || (!skeletonForm
                && (holder.is(EntityTypeTags.CAN_BREATHE_UNDER_WATER) || holder.is(EntityTypeTags.AQUATIC))
                && event.getSource().is(DamageTypeTags.IS_DROWNING))
            || (holder.is(EntityTypeTags.FREEZE_IMMUNE_ENTITY_TYPES) && event.getSource().is(DamageTypeTags.IS_FREEZING))
            || (type == EntityTypes.WITHER && event.getSource().is(DamageTypeTags.WITHER_IMMUNE_TO))) {
            event.setAmount(0.0F);
        } else if (type == EntityTypes.WITCH && event.getSource().is(DamageTypeTags.WITCH_RESISTANT_TO)) {
            // Witch-resisted damage is cut to 15 percent. For example, 10 damage becomes 1.5.
            event.setAmount(event.getAmount() * 0.15F);
        }
    }
}
