// Stand-in for Minecraft's AttributeSupplier (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Entry> entries;

    private AttributeSupplier(Map<Attribute, Entry> entries) {
        this.entries = Map.copyOf(entries);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * An attribute that was never added gives a NullPointerException here, while the game throws
     * IllegalArgumentException.
     */
    public double getBaseValue(Holder<Attribute> attribute) {
        return entries.get(attribute.value()).baseValue();
    }

    public @Nullable AttributeInstance createInstance(Holder<Attribute> attribute) {
        Entry entry = entries.get(attribute.value());
        return entry == null ? null : new AttributeInstance(entry.holder(), entry.baseValue());
    }

    private record Entry(Holder<Attribute> holder, double baseValue) {
    }

    public static class Builder {
        private final Map<Attribute, Entry> entries = new HashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double baseValue) {
            entries.put(attribute.value(), new Entry(attribute, baseValue));
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(entries);
        }
    }
}
