// Stand-in for Forge's payload protocol builder, for running the dayun mod without the game.
package net.minecraftforge.network.payload;

import net.minecraft.network.protocol.PacketFlow;

public final class PayloadProtocol {
    public PayloadProtocol play() {
        return this;
    }

    public PayloadFlow flow(PacketFlow flow) {
        return new PayloadFlow();
    }
}
