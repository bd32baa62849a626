// Stand-in for Minecraft's AttributeMap (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public @Nullable AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.computeIfAbsent(attribute.value(), key -> supplier.createInstance(attribute));
    }

    /**
     * A missing attribute throws NullPointerException here, not the game's
     * IllegalArgumentException.
     */
    public double getValue(Holder<Attribute> attribute) {
        return getInstance(attribute).getValue();
    }
}
