// Stand-in for Minecraft's DamageSources (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public class DamageSources {
    /**
     * Ignores the registry access, unlike Minecraft, which looks damage types up in it; every
     * method here builds a fresh DamageSource instead of returning a cached one.
     */
    public DamageSources(RegistryAccess registryAccess) {
    }

    private static DamageSource source(String type, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(type)), direct, causing);
    }

    public DamageSource lightningBolt() {
        return source("lightning_bolt", null, null);
    }

    public DamageSource onFire() {
        return source("on_fire", null, null);
    }

    public DamageSource lava() {
        return source("lava", null, null);
    }

    public DamageSource fall() {
        return source("fall", null, null);
    }

    public DamageSource fellOutOfWorld() {
        return source("out_of_world", null, null);
    }

    public DamageSource magic() {
        return source("magic", null, null);
    }

    public DamageSource wither() {
        return source("wither", null, null);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return source("mob_attack", attacker, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return source("player_attack", attacker, attacker);
    }

    public DamageSource fireball(Entity fireball, @Nullable Entity owner) {
        return source(owner == null ? "unattributed_fireball" : "fireball", fireball, owner);
    }

    public DamageSource witherSkull(Entity skull, @Nullable Entity owner) {
        return source("wither_skull", skull, owner);
    }

    public DamageSource indirectMagic(Entity direct, @Nullable Entity causing) {
        return source("indirect_magic", direct, causing);
    }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        // Picks player_explosion only when the causing entity is a Player; Minecraft picks it
        // whenever both direct and causing entities are non-null.
        return source(causing instanceof Player ? "player_explosion" : "explosion", direct, causing);
    }

    public DamageSource sonicBoom(Entity attacker) {
        return source("sonic_boom", attacker, attacker);
    }

    public DamageSource genericKill() {
        return source("generic_kill", null, null);
    }
}
