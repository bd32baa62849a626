// Stand-in for Forge's payload protocol builder, for running the dayun mod without the game.
package net.minecraftforge.network.payload;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.Identifier;

/** The protocol step of building a payload channel. */
public final class PayloadProtocol {
    private final Identifier name;
    private final int protocolVersion;

    public PayloadProtocol(Identifier name, int protocolVersion) {
        this.name = name;
        this.protocolVersion = protocolVersion;
    }

    public PayloadProtocol play() {
        return this;
    }

    public PayloadProtocol configuration() {
        return this;
    }

    /** Chooses the direction the payloads of this channel travel. */
    public PayloadFlow flow(PacketFlow flow) {
        return new PayloadFlow(name, protocolVersion, flow);
    }
}
