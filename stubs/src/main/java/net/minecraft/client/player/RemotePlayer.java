// Stand-in for Minecraft 26.1's other-player view on the client, for running the dayun mod without the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, Player serverPlayer) {
        super(level, serverPlayer);
    }
}
