// Stand-in for Minecraft's SyncedDataHolder (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.syncher;

/** Something that owns synched data and hears when a value changes. */
public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
