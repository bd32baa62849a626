// Stand-in for Minecraft's ServerPlayer (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private Input lastClientInput = new Input(false, false, false, false, false, false, false);
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private final List<Component> messages = new ArrayList<>();
    private final List<Component> overlayMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
        this.server = server;
    }

    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /**
     * Only stores the message for getMessageTexts, where Minecraft sends it to the client's
     * connection.
     */
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        messages.add(message);
        if (overlay) {
            overlayMessages.add(message);
        }
    }

    public void sendOverlayMessage(Component message) {
        sendSystemMessage(message, true);
    }

    public List<String> getMessageTexts() {
        return messages.stream().map(Component::getString).toList();
    }

    public List<Component> getOverlayMessages() {
        return List.copyOf(overlayMessages);
    }

    public void clearMessages() {
        messages.clear();
        overlayMessages.clear();
    }

    public Input getLastClientInput() {
        return lastClientInput;
    }

    public void setLastClientInput(Input input) {
        this.lastClientInput = input;
    }

    public boolean isCreative() {
        return gameMode != null && gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode != null && gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    public void openMenu(MenuProvider provider) {
        // Always uses container id 1 and returns nothing, where Minecraft takes the next id from a
        // cycling counter and sends an open-screen packet.
        containerMenu = provider.createMenu(1, getInventory(), this);
    }

    /** The drop key: throws one item, or the whole stack, of the selected slot unless ItemTossEvent is cancelled. */
    public boolean drop(boolean fullStack) {
        ItemStack selected = getInventory().getSelectedItem();
        if (selected.isEmpty()) {
            return false;
        }
        ItemEntity thrown = new ItemEntity(level(), getX(), getEyeY() - 0.3D, getZ(), selected.split(fullStack ? selected.getCount() : 1));
        thrown.setPickUpDelay(40);
        if (!ItemTossEvent.BUS.post(new ItemTossEvent(thrown))) {
            level().addFreshEntity(thrown);
        }
        return true;
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    @SuppressWarnings("rawtypes")
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set relatives, float yRot, float xRot, boolean setCamera) {
        stopRiding();
        ServerLevel from = level();
        if (level != from) {
            from.removePlayer(this);
            setLevel(level);
        }
        connection.teleport(x, y, z, yRot, xRot);
        fallDistance = 0;
        if (level != from) {
            level.addFreshEntity(this);
            PlayerEvent.PlayerChangedDimensionEvent.BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
        }
        return true;
    }

    /**
     * Revives and returns this same object at the overworld spawn, where Minecraft's player list
     * replaces the player with a new ServerPlayer on respawn.
     */
    public ServerPlayer respawn() {
        ServerLevel overworld = server.overworld();
        BlockPos spawn = overworld.getSharedSpawnPos();
        unsetRemoved();
        setHealth(getMaxHealth());
        setDeltaMovement(Vec3.ZERO);
        teleportTo(overworld, spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D, Set.of(), getYRot(), getXRot(), true);
        overworld.addFreshEntity(this);
        PlayerEvent.PlayerRespawnEvent.BUS.post(new PlayerEvent.PlayerRespawnEvent(this, false));
        return this;
    }
}
