// Stand-in for Forge's LivingChangeTargetEvent, for running the dayun mod without the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class LivingChangeTargetEvent extends LivingEvent {
    public static final EventBus<LivingChangeTargetEvent> BUS = EventBus.create(LivingChangeTargetEvent.class);
    private LivingEntity newTarget;

    /**
     * originalTarget only seeds newTarget here; Forge also keeps it for getOriginalTarget.
     */
    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
        super(entity);
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity newTarget) {
        this.newTarget = newTarget;
    }
}
