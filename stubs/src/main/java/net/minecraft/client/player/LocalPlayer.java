// Stand-in for Minecraft 26.1's local (controlled) player, for running the dayun mod without the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, Player serverPlayer) {
        super(level, serverPlayer);
    }
}
