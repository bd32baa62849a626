// Stand-in for Forge's Dist, for running the dayun mod without the game.
package net.minecraftforge.api.distmarker;

/** Which kind of game is running: a player's client, or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isDedicatedServer() {
        return this == DEDICATED_SERVER;
    }
}
