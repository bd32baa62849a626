// Stand-in for Minecraft's MobEffects (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.effect;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Declares only a subset of Minecraft's effects, registered into the built-in effect registry in
 * field order when the class loads.
 */
public final class MobEffects {
    public static final Holder<MobEffect> SPEED = register("speed", Attributes.MOVEMENT_SPEED, 0.2D, Operation.ADD_MULTIPLIED_TOTAL);
    public static final Holder<MobEffect> SLOWNESS = register("slowness", Attributes.MOVEMENT_SPEED, -0.15D,
            Operation.ADD_MULTIPLIED_TOTAL);
    public static final Holder<MobEffect> STRENGTH = register("strength", Attributes.ATTACK_DAMAGE, 3.0D, Operation.ADD_VALUE);
    public static final Holder<MobEffect> REGENERATION = register("regeneration", periodic(50, (level, entity) -> entity.heal(1.0F)));
    public static final Holder<MobEffect> RESISTANCE = register("resistance", new MobEffect());
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", new MobEffect());
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", new MobEffect());
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", new MobEffect());
    public static final Holder<MobEffect> WEAKNESS = register("weakness", Attributes.ATTACK_DAMAGE, -4.0D, Operation.ADD_VALUE);
    public static final Holder<MobEffect> POISON = register("poison", periodic(25, (level, entity) -> {
        if (entity.getHealth() > 1.0F) {
            entity.hurtServer(level, entity.damageSources().magic(), 1.0F);
        }
    }));
    public static final Holder<MobEffect> WITHER = register("wither",
            periodic(40, (level, entity) -> entity.hurtServer(level, entity.damageSources().wither(), 1.0F)));
    /**
     * Never ticks, so the effect stays until its duration ends even after all absorption is used
     * up, unlike Minecraft, whose absorption effect ends once the absorption amount reaches zero.
     */
    public static final Holder<MobEffect> ABSORPTION = register("absorption", new MobEffect() {
        @Override
        public void onEffectStarted(LivingEntity entity, int amplifier) {
            entity.setAbsorptionAmount(Math.max(entity.getAbsorptionAmount(), 4.0F * (amplifier + 1)));
        }

        @Override
        public void onEffectRemoved(LivingEntity entity, int amplifier) {
            entity.setAbsorptionAmount(entity.getAbsorptionAmount());
        }
    }.addAttributeModifier(Attributes.MAX_ABSORPTION, Identifier.withDefaultNamespace("effect.absorption"), 4.0D,
            Operation.ADD_VALUE));
    public static final Holder<MobEffect> GLOWING = register("glowing", new MobEffect());
    public static final Holder<MobEffect> LEVITATION = register("levitation", new MobEffect());
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", new MobEffect());
    public static final Holder<MobEffect> DARKNESS = register("darkness", new MobEffect());

    private MobEffects() {
    }

    private static MobEffect periodic(int interval, BiConsumer<ServerLevel, LivingEntity> action) {
        return new MobEffect() {
            @Override
            public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
                int every = interval >> amplifier;
                return every <= 0 || duration % every == 0;
            }

            @Override
            public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
                action.accept(level, entity);
                return true;
            }
        };
    }

    private static Holder<MobEffect> register(String name, Holder<Attribute> attribute, double amount, Operation operation) {
        return register(name, new MobEffect().addAttributeModifier(attribute, Identifier.withDefaultNamespace("effect." + name),
                amount, operation));
    }

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), effect);
    }
}
