// Stand-in for Minecraft's GameEvent (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class GameEvent {
    /**
     * Holds no notification radius, unlike the game's events.
     */
    public static final Holder<GameEvent> ENTITY_PLACE = Holder.direct(new GameEvent());

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context of(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
            return new Context(sourceEntity, affectedState);
        }
    }
}
