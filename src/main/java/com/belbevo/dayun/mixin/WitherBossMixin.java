/*
 * Lets something interrupt a wither's attack: every head's next update is pushed past the stun,
 * the idle counters are cleared, and the main and head targets are dropped.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.SlapInterruptible;

import java.util.Arrays;

import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(WitherBoss.class)
public abstract class WitherBossMixin implements SlapInterruptible {
    @Shadow @Final private int[] nextHeadUpdate;
    @Shadow @Final private int[] idleHeadUpdates;
    @Shadow public abstract void setAlternativeTarget(int head, int targetId);

    @Override
    public void dayun$interruptAttack(int stunTicks) {
        WitherBoss wither = (WitherBoss) (Object) this;
        // Example: tickCount 200 with stunTicks 40 delays every head update until tick 250.
        Arrays.fill(nextHeadUpdate, wither.tickCount + stunTicks + 10);
        Arrays.fill(idleHeadUpdates, 0);
        wither.setTarget(null);
        // Heads 0 to 2 are each given alternative target id 0, which clears them along with the
        // main target set above.
        for (int head = 0; head < 3; head++) {
            setAlternativeTarget(head, 0);
        }
    }
}
