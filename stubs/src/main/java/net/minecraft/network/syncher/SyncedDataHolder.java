// Stand-in for Minecraft's SyncedDataHolder (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
