// Stand-in for Forge's ChannelBuilder, for running the dayun mod without the game.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;
import net.minecraftforge.network.payload.PayloadProtocol;

public final class ChannelBuilder {
    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder();
    }

    /**
     * The version is ignored, so no mismatch is ever found.
     */
    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public PayloadProtocol payloadChannel() {
        return new PayloadProtocol();
    }
}
