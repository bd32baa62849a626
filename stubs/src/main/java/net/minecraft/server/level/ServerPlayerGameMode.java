// Stand-in for Minecraft's ServerPlayerGameMode (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        if (gameType == gameModeForPlayer) {
            return false;
        }
        gameModeForPlayer = gameType;
        boolean canFly = gameType == GameType.CREATIVE || gameType == GameType.SPECTATOR;
        player.getAbilities().mayfly = canFly;
        player.getAbilities().flying = gameType == GameType.SPECTATOR || (canFly && player.getAbilities().flying);
        player.onUpdateAbilities();
        return true;
    }

    public boolean destroyBlock(BlockPos pos) {
        return player.level().destroyBlockByPlayer(pos, player);
    }
}
