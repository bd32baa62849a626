// Stand-in for Minecraft's ServerPlayer (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    public ServerGamePacketListenerImpl connection;
    private Input lastClientInput = new Input(false, false, false, false, false, false, false);
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private final List<Message> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        if (messages == null) {
            return;
        }
        messages.add(new Message(message, overlay));
    }

    public void sendOverlayMessage(Component message) {
        sendSystemMessage(message, true);
    }

    public List<String> getMessageTexts() {
        List<String> texts = new ArrayList<>();
        for (Message message : messages) {
            texts.add(message.text().getString());
        }
        return texts;
    }

    public List<Component> getOverlayMessages() {
        List<Component> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.overlay()) {
                result.add(message.text());
            }
        }
        return result;
    }

    public void clearMessages() {
        messages.clear();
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

    public ServerStatsCounter getStats() {
        return stats;
    }

    @SuppressWarnings("rawtypes")
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set relatives, float yRot, float xRot, boolean setCamera) {
        if (getVehicle() != null) {
            stopRiding();
        }
        ServerLevel from = level();
        if (level != from) {
            from.removePlayer(this);
            setLevel(level);
            setPos(x, y, z);
            setYRot(yRot);
            setXRot(xRot);
            level.addPlayer(this);
            PlayerEvent.PlayerChangedDimensionEvent.BUS.post(
                    new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
        } else {
            setPos(x, y, z);
            setYRot(yRot);
            setXRot(xRot);
        }
        this.fallDistance = 0;
        return true;
    }

    public ServerPlayer respawn() {
        return server.getPlayerList().respawn(this, false);
    }

    public record Message(Component text, boolean overlay) {
    }
}
