// Stand-in for Minecraft's ItemEnchantments (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.enchantment;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * Enchantments and their levels, immutable. Holders match by their registry key when they have one,
 * so holders from different registry copies of the same enchantment count as one.
 */
public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

    private ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments) {
        this.enchantments = enchantments;
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        Holder<Enchantment> stored = find(enchantments, enchantment);
        return stored == null ? 0 : enchantments.getInt(stored);
    }

    public Set<Holder<Enchantment>> keySet() {
        return java.util.Collections.unmodifiableSet(enchantments.keySet());
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return Object2IntMaps.unmodifiable(enchantments).object2IntEntrySet();
    }

    public int size() {
        return enchantments.size();
    }

    public boolean isEmpty() {
        return enchantments.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemEnchantments that && that.enchantments.equals(enchantments);
    }

    @Override
    public int hashCode() {
        return enchantments.hashCode();
    }

    @Override
    public String toString() {
        return "ItemEnchantments" + enchantments;
    }

    private static Holder<Enchantment> find(Object2IntMap<Holder<Enchantment>> map, Holder<Enchantment> wanted) {
        if (map.containsKey(wanted)) {
            return wanted;
        }
        Optional<ResourceKey<Enchantment>> key = wanted.unwrapKey();
        if (key.isEmpty()) {
            return null;
        }
        for (Holder<Enchantment> holder : map.keySet()) {
            if (Objects.equals(holder.unwrapKey(), key)) {
                return holder;
            }
        }
        return null;
    }

    /** A changeable copy; toImmutable() gives the result. */
    public static class Mutable {
        private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

        public Mutable(ItemEnchantments source) {
            this.enchantments = new Object2IntLinkedOpenHashMap<>(source.enchantments);
        }

        /** Sets the level; 0 or less removes the enchantment. */
        public void set(Holder<Enchantment> enchantment, int level) {
            Holder<Enchantment> stored = find(enchantments, enchantment);
            if (stored != null) {
                enchantments.removeInt(stored);
            }
            if (level > 0) {
                enchantments.put(enchantment, Math.min(level, 255));
            }
        }

        /** Raises the level to at least the given one. */
        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > getLevel(enchantment)) {
                set(enchantment, level);
            }
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            Holder<Enchantment> stored = find(enchantments, enchantment);
            return stored == null ? 0 : enchantments.getInt(stored);
        }

        public Set<Holder<Enchantment>> keySet() {
            return enchantments.keySet();
        }

        public void removeIf(Predicate<Holder<Enchantment>> predicate) {
            enchantments.keySet().removeIf(predicate);
        }

        public ItemEnchantments toImmutable() {
            return enchantments.isEmpty() ? EMPTY : new ItemEnchantments(new Object2IntLinkedOpenHashMap<>(enchantments));
        }
    }
}
