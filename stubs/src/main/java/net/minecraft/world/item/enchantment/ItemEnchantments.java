// Stand-in for Minecraft's ItemEnchantments (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.enchantment;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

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

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return Object2IntMaps.unmodifiable(enchantments).object2IntEntrySet();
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

    public static class Mutable {
        private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

        public Mutable(ItemEnchantments source) {
            this.enchantments = new Object2IntLinkedOpenHashMap<>(source.enchantments);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            Holder<Enchantment> stored = find(enchantments, enchantment);
            if (stored != null) {
                enchantments.removeInt(stored);
            }
            if (level > 0) {
                enchantments.put(enchantment, Math.min(level, 255));
            }
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > getLevel(enchantment)) {
                set(enchantment, level);
            }
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            Holder<Enchantment> stored = find(enchantments, enchantment);
            return stored == null ? 0 : enchantments.getInt(stored);
        }

        public ItemEnchantments toImmutable() {
            return enchantments.isEmpty() ? EMPTY : new ItemEnchantments(new Object2IntLinkedOpenHashMap<>(enchantments));
        }
    }
}
