// Stand-in for Minecraft's ServerBossEvent (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private static final Set<ServerBossEvent> ALL = Collections.newSetFromMap(new WeakHashMap<>());

    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
        ALL.add(this);
    }

    public void addPlayer(ServerPlayer player) {
        // Only records the player, where Minecraft also sends the bar to that player's connection
        // when the bar is visible.
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    public static List<ServerBossEvent> shownTo(ServerPlayer player) {
        return ALL.stream().filter(event -> event.players.contains(player)).toList();
    }
}
