// Stand-in for Minecraft's AttributeInstance (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.DoubleStream;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Recomputed on every call here; the game caches the value and recalculates only after a
     * modifier or the base value changes.
     */
    public double getValue() {
        double value = amounts(AttributeModifier.Operation.ADD_VALUE).reduce(baseValue, Double::sum);
        double result = amounts(AttributeModifier.Operation.ADD_MULTIPLIED_BASE).reduce(value, (total, amount) -> total + value * amount);
        result = amounts(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL).reduce(result, (total, amount) -> total * (1.0D + amount));
        return attribute.value().sanitizeValue(result);
    }

    private DoubleStream amounts(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(modifier -> modifier.operation() == operation).mapToDouble(AttributeModifier::amount);
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public boolean removeModifier(Identifier id) {
        return modifiers.remove(id) != null;
    }
}
