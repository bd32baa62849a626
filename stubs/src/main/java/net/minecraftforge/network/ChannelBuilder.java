// Stand-in for Forge's ChannelBuilder, for running the dayun mod without the game.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;
import net.minecraftforge.network.payload.PayloadProtocol;

/** Starts a channel: name, protocol version, then payloadChannel().play().flow(...). */
public final class ChannelBuilder {
    private final Identifier name;
    private int protocolVersion;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    public static ChannelBuilder named(String namespace, String path) {
        return new ChannelBuilder(Identifier.fromNamespaceAndPath(namespace, path));
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        this.protocolVersion = version;
        return this;
    }

    public ChannelBuilder optional() {
        return this;
    }

    public PayloadProtocol payloadChannel() {
        return new PayloadProtocol(name, protocolVersion);
    }

    public Identifier name() {
        return name;
    }
}
