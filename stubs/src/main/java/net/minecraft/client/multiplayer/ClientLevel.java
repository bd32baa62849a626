// Stand-in for Minecraft 26.1's client-side level (lists the players the client sees), for running the dayun mod without the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level serverLevel;
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), serverLevel.registryAccess(), true, 0L);
        this.serverLevel = serverLevel;
    }

    public Level serverLevel() {
        return serverLevel;
    }

    @Override
    public List<AbstractClientPlayer> players() {
        return players;
    }

    @Override
    public Entity getEntity(int id) {
        for (AbstractClientPlayer player : players) {
            if (player.getId() == id) {
                return player;
            }
        }
        return super.getEntity(id);
    }
}
