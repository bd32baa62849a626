// Stand-in for Minecraft's ServerPlayerGameMode (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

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
        // Allows flight in every mode but survival, adventure included, and leaves instabuild and
        // invulnerable untouched, where Minecraft allows flight only in creative and spectator and
        // sets those flags too.
        player.getAbilities().mayfly = gameType != GameType.SURVIVAL;
        player.getAbilities().flying = gameType == GameType.SPECTATOR || player.getAbilities().mayfly && player.getAbilities().flying;
        player.onUpdateAbilities();
        return true;
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (player.isSpectator() || state.getDestroySpeed(level, pos) < 0.0F && !player.isCreative()
                || !level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
            return false;
        }
        if (!player.isCreative()) {
            state.getBlock().playerDestroy(level, player, pos, state, blockEntity, player.getMainHandItem().copy());
        }
        return true;
    }
}
