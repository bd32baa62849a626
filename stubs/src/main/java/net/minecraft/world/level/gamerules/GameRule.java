// Stand-in for Minecraft's GameRule (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
    private final String id;
    private final T defaultValue;

    GameRule(String id, T defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public T defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "GameRule[" + id + "]";
    }
}
