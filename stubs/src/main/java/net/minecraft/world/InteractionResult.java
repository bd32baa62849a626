// Stand-in for Minecraft's InteractionResult (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS(true),
    SUCCESS_SERVER(true),
    CONSUME(true),
    FAIL(false),
    PASS(false),
    TRY_WITH_EMPTY_HAND(false);

    private final boolean consumesAction;

    InteractionResult(boolean consumesAction) {
        this.consumesAction = consumesAction;
    }

    public boolean consumesAction() {
        return consumesAction;
    }
}
