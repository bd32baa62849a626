// Stand-in for Forge's CustomPayloadEvent, for running the dayun mod without the game.
package net.minecraftforge.event.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;

public final class CustomPayloadEvent {
    private CustomPayloadEvent() {
    }

    public static final class Context {
        private final ServerPlayer sender;
        private final PacketFlow direction;
        private boolean handled;

        public Context(ServerPlayer sender, PacketFlow direction) {
            this.sender = sender;
            this.direction = direction;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }
    }
}
