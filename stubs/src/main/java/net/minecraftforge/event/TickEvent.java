// Stand-in for Forge's TickEvent, for running the dayun mod without the game.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class TickEvent {
    public static final class ServerTickEvent {
        public record Pre(MinecraftServer server) {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
        }

        public record Post(MinecraftServer server) {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }

    public static final class ClientTickEvent {
        public record Pre() {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
        }

        public record Post() {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }
}
