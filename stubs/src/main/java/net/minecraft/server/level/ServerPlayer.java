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

/**
 * A player on the server, without a network connection: messages are recorded, the client's last
 * movement input is set by the host, and block breaking goes through the game mode.
 */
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

    // ---- messages ----

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    /** Records a chat message, or an action-bar message when overlay is true. */
    public void sendSystemMessage(Component message, boolean overlay) {
        if (messages == null) {
            return;
        }
        messages.add(new Message(message, overlay));
    }

    public void sendOverlayMessage(Component message) {
        sendSystemMessage(message, true);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        sendSystemMessage(message, overlay);
    }

    /** Host: every message received, oldest first. */
    public List<Message> getMessages() {
        return List.copyOf(messages);
    }

    /** Host: the text of every message received (resolved through the lang file), oldest first. */
    public List<String> getMessageTexts() {
        List<String> texts = new ArrayList<>();
        for (Message message : messages) {
            texts.add(message.text().getString());
        }
        return texts;
    }

    /** Host: the chat (non-overlay) messages. */
    public List<Component> getChatMessages() {
        List<Component> result = new ArrayList<>();
        for (Message message : messages) {
            if (!message.overlay()) {
                result.add(message.text());
            }
        }
        return result;
    }

    /** Host: the action-bar (overlay) messages. */
    public List<Component> getOverlayMessages() {
        List<Component> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.overlay()) {
                result.add(message.text());
            }
        }
        return result;
    }

    /** Host: forgets the recorded messages. */
    public void clearMessages() {
        messages.clear();
    }

    // ---- input, game mode, stats ----

    /** The movement keys the client last sent. */
    public Input getLastClientInput() {
        return lastClientInput;
    }

    /** Host: what the client sends as its held movement keys. */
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

    // ---- moving between levels ----

    /**
     * Moves the player to the position in the given level; a different level means a dimension change
     * (the player leaves the old level's list, joins the new one, PlayerChangedDimensionEvent is posted).
     */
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

    /** Host: respawns this player through the server's player list. */
    public ServerPlayer respawn() {
        return server.getPlayerList().respawn(this, false);
    }

    /** A message the player received. */
    public record Message(Component text, boolean overlay) {
    }
}
