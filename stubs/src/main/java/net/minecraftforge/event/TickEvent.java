// Stand-in for Forge's TickEvent, for running the dayun mod without the game.
package net.minecraftforge.event;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class TickEvent {
    private TickEvent() {
    }

    public static final class ServerTickEvent {
        private ServerTickEvent() {
        }

        public static final class Pre {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
            private final MinecraftServer server;
            private final BooleanSupplier haveTime;

            public Pre(MinecraftServer server) {
                this(() -> true, server);
            }

            public Pre(BooleanSupplier haveTime, MinecraftServer server) {
                this.server = server;
                this.haveTime = haveTime;
            }
        }

        public static final class Post {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
            private final MinecraftServer server;
            private final BooleanSupplier haveTime;

            public Post(MinecraftServer server) {
                this(() -> true, server);
            }

            public Post(BooleanSupplier haveTime, MinecraftServer server) {
                this.server = server;
                this.haveTime = haveTime;
            }

            public MinecraftServer server() {
                return server;
            }
        }
    }

    public static final class ClientTickEvent {
        private ClientTickEvent() {
        }

        public static final class Pre {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);

            public Pre() {
            }
        }

        public static final class Post {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);

            public Post() {
            }
        }
    }
}
