// Stand-in for Forge's payload protocol builder, for running the dayun mod without the game.
package net.minecraftforge.network.payload;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.Identifier;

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

    public PayloadFlow flow(PacketFlow flow) {
        return new PayloadFlow(name, protocolVersion, flow);
    }
}
