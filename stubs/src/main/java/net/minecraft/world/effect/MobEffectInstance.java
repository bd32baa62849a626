// Stand-in for Minecraft's MobEffectInstance (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = Mth.clamp(amplifier, 0, 255);
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean update(MobEffectInstance other) {
        // A weaker but longer effect is simply discarded here; Minecraft keeps it as a hidden
        // effect to resume after the stronger one ends.
        boolean changed = other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration;
        if (changed) {
            amplifier = other.amplifier;
            duration = other.duration;
        }
        if (changed || ambient && !other.ambient) {
            ambient = other.ambient;
            changed = true;
        }
        changed |= visible != other.visible || showIcon != other.showIcon;
        visible = other.visible;
        showIcon = other.showIcon;
        return changed;
    }

    public boolean tickServer(ServerLevel level, LivingEntity entity) {
        MobEffect kind = effect.value();
        if (duration > 0 && kind.shouldApplyEffectTickThisTick(duration, amplifier)
                && !kind.applyEffectTick(level, entity, amplifier)) {
            return false;
        }
        // A duration of -1 just counts further down and ends the effect, unlike Minecraft, which
        // treats -1 as infinite and never decrements it.
        return --duration > 0;
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        return Integer.compare(other.duration, duration);
    }
}
