// Stand-in for Minecraft's LiquidBlock (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock(Properties properties) {
        // Takes no fluid, unlike the game, and adds the liquid flags itself.
        super(properties.liquid().noCollision().replaceable().noLootTable());
    }
}
