// Stand-in for Forge EventBus 7's EventListener, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.listener;

public record EventListener(Object callback) {
}
