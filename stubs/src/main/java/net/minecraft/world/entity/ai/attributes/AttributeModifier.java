// Stand-in for Minecraft's AttributeModifier (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** A change to an attribute's value, identified by id. */
public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public boolean is(Identifier other) {
        return id.equals(other);
    }

    /** ADD_VALUE adds to the base; ADD_MULTIPLIED_BASE adds amount * base; ADD_MULTIPLIED_TOTAL multiplies by 1 + amount. */
    public enum Operation {
        ADD_VALUE,
        ADD_MULTIPLIED_BASE,
        ADD_MULTIPLIED_TOTAL
    }
}
