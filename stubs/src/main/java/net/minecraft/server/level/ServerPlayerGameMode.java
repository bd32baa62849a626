// Stand-in for Minecraft's ServerPlayerGameMode (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;

/** A player's game mode and block breaking. */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean isCreative() {
        return gameModeForPlayer.isCreative();
    }

    public boolean isSurvival() {
        return gameModeForPlayer.isSurvival();
    }

    /** Switches the mode and the flight abilities that go with it; false when unchanged. */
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

    /** The player breaks the block through the block's hooks (see ServerLevel.destroyBlockByPlayer). */
    public boolean destroyBlock(BlockPos pos) {
        return player.level().destroyBlockByPlayer(pos, player);
    }
}
