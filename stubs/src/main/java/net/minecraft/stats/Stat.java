// Stand-in for Minecraft's Stat (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.stats;

/** One statistic: a stat type and its value. */
public final class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public StatType<T> getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type.getName() + ":" + value;
    }
}
