// Stand-in for Minecraft's RegistryFriendlyByteBuf (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

/** A byte buffer that also knows the registries of the side using it. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess registryAccess;

    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    /** Host: a buffer to read the given bytes. */
    public RegistryFriendlyByteBuf(byte[] bytes, RegistryAccess registryAccess) {
        super(bytes);
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
