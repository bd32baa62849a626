// Stand-in for Minecraft's PlayerList (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.jspecify.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> offline = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public ServerPlayer joinPlayer(String name, UUID uuid) {
        ServerPlayer online = getPlayer(uuid);
        if (online != null) {
            return online;
        }
        ServerPlayer player = offline.remove(uuid);
        if (player == null) {
            ServerLevel overworld = server.overworld();
            player = new ServerPlayer(server, overworld, name, uuid);
            BlockPos spawn = overworld.getSharedSpawnPos();
            player.setPos(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
        }
        players.add(player);
        player.level().addPlayer(player);
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        if (!players.contains(player)) {
            return;
        }
        PlayerEvent.PlayerLoggedOutEvent.BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.level().removePlayer(player);
        offline.put(player.getUUID(), player);
    }

    public void removeAll() {
        for (ServerPlayer player : getPlayers()) {
            leave(player);
        }
    }

    public ServerPlayer respawn(ServerPlayer player, boolean keepAllPlayerData) {
        ServerLevel overworld = server.overworld();
        BlockPos spawn = overworld.getSharedSpawnPos();
        if (player.isRemoved()) {
            player.unsetRemoved();
        }
        player.setHealth(player.getMaxHealth());
        player.setDeltaMovement(Vec3.ZERO);
        player.teleportTo(overworld, spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D, java.util.Set.of(),
                player.getYRot(), player.getXRot(), true);
        overworld.addPlayer(player);
        PlayerEvent.PlayerRespawnEvent.BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepAllPlayerData));
        return player;
    }
}
