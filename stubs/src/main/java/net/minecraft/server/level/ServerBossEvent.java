// Stand-in for Minecraft's ServerBossEvent (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private static final Set<ServerBossEvent> ALL = Collections.newSetFromMap(new WeakHashMap<>());

    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this(UUID.randomUUID(), name, color, overlay);
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(Mth.clamp(progress, 0.0F, 1.0F));
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    public static List<ServerBossEvent> shownTo(ServerPlayer player) {
        List<ServerBossEvent> result = new ArrayList<>();
        synchronized (ALL) {
            for (ServerBossEvent event : ALL) {
                if (event.visible && event.players.contains(player)) {
                    result.add(event);
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "ServerBossEvent[" + getName().getString() + " " + getProgress() + " players=" + players.size() + "]";
    }
}
