// Stand-in for Minecraft's PlayerList (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.jspecify.annotations.Nullable;

/**
 * A player who leaves and rejoins gets back the same ServerPlayer object held in memory, unlike
 * Minecraft, which builds a new player object on each login and loads its saved data.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<UUID, ServerPlayer> offline = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players.values());
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public ServerPlayer joinPlayer(String name, UUID uuid) {
        if (players.containsKey(uuid)) {
            return players.get(uuid);
        }
        ServerPlayer player = offline.remove(uuid);
        if (player == null) {
            player = new ServerPlayer(server, server.overworld(), name, uuid);
            BlockPos spawn = server.overworld().getSharedSpawnPos();
            player.setPos(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
        }
        players.put(uuid, player);
        player.level().addFreshEntity(player);
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        if (players.containsKey(player.getUUID())) {
            PlayerEvent.PlayerLoggedOutEvent.BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            players.remove(player.getUUID());
            player.level().removePlayer(player);
            offline.put(player.getUUID(), player);
        }
    }
}
