// Stand-in for Minecraft's GameEvent (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class GameEvent {
    public static final Holder<GameEvent> BLOCK_DESTROY = create("block_destroy");
    public static final Holder<GameEvent> ENTITY_PLACE = create("entity_place");
    public static final Holder<GameEvent> EXPLODE = create("explode");

    private final String name;

    private GameEvent(String name) {
        this.name = name;
    }

    private static Holder<GameEvent> create(String name) {
        return Holder.direct(new GameEvent(name));
    }

    @Override
    public String toString() {
        return "GameEvent[" + name + "]";
    }

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context of(@Nullable Entity sourceEntity) {
            return new Context(sourceEntity, null);
        }

        public static Context of(@Nullable BlockState affectedState) {
            return new Context(null, affectedState);
        }

        public static Context of(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
            return new Context(sourceEntity, affectedState);
        }
    }
}
