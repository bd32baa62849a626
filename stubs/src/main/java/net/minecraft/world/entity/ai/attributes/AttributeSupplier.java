// Stand-in for Minecraft's AttributeSupplier (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;

/** The attributes a kind of living entity has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Entry> entries;

    private AttributeSupplier(Map<Attribute, Entry> entries) {
        this.entries = Map.copyOf(entries);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return entries.containsKey(attribute.value());
    }

    /** The base value; throws if the attribute is missing. */
    public double getBaseValue(Holder<Attribute> attribute) {
        return entry(attribute).baseValue();
    }

    public double getValue(Holder<Attribute> attribute) {
        return getBaseValue(attribute);
    }

    /** A fresh instance at the base value, or null if the attribute is missing. */
    public @Nullable AttributeInstance createInstance(Holder<Attribute> attribute) {
        Entry entry = entries.get(attribute.value());
        return entry == null ? null : new AttributeInstance(entry.holder(), entry.baseValue());
    }

    /** Host: every attribute with its base value. */
    public Map<Holder<Attribute>, Double> baseValues() {
        Map<Holder<Attribute>, Double> result = new LinkedHashMap<>();
        for (Entry entry : entries.values()) {
            result.put(entry.holder(), entry.baseValue());
        }
        return result;
    }

    private Entry entry(Holder<Attribute> attribute) {
        Entry entry = entries.get(attribute.value());
        if (entry == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        }
        return entry;
    }

    private record Entry(Holder<Attribute> holder, double baseValue) {
    }

    public static class Builder {
        private final Map<Attribute, Entry> entries = new LinkedHashMap<>();

        /** Adds the attribute at its default value. */
        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        /** Adds the attribute (or replaces its base value). */
        public Builder add(Holder<Attribute> attribute, double baseValue) {
            entries.put(attribute.value(), new Entry(attribute, baseValue));
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(entries);
        }
    }
}
