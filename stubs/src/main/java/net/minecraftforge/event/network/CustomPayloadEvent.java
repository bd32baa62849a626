// Stand-in for Forge's CustomPayloadEvent, for running the dayun mod without the game.
package net.minecraftforge.event.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;

/** A received mod packet; handlers get its Context. */
public final class CustomPayloadEvent {
    private CustomPayloadEvent() {
    }

    /** Where a packet came from. */
    public static final class Context {
        private final ServerPlayer sender;
        private final PacketFlow direction;
        private boolean handled;

        public Context(ServerPlayer sender, PacketFlow direction) {
            this.sender = sender;
            this.direction = direction;
        }

        /** The sending player, for a serverbound packet; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public PacketFlow getDirection() {
            return direction;
        }

        public boolean isServerSide() {
            return direction == PacketFlow.SERVERBOUND;
        }

        public boolean isClientSide() {
            return direction == PacketFlow.CLIENTBOUND;
        }

        /** Runs the work now: the stand-in has one thread. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean getPacketHandled() {
            return handled;
        }
    }
}
