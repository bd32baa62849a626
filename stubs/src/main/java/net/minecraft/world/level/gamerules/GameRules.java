// Stand-in for Minecraft's GameRules (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.gamerules;

public final class GameRules {
    public static final GameRule<Boolean> ENTITY_DROPS = new GameRule<>("entity_drops", true);
    public static final GameRule<Boolean> BLOCK_DROPS = new GameRule<>("block_drops", true);
    public static final GameRule<Boolean> MOB_GRIEFING = new GameRule<>("mob_griefing", true);

    /**
     * Always the default; nothing can change a rule here.
     */
    public <T> T get(GameRule<T> rule) {
        return rule.defaultValue();
    }
}
