// Stand-in for Minecraft's TagKey (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.tags;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A named set of registry ids. Members are held here (the stand-in has no data packs). */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> INTERNED = new ConcurrentHashMap<>();

    private final ResourceKey<? extends Registry<T>> registry;
    private final Identifier location;
    private final Set<Identifier> members = ConcurrentHashMap.newKeySet();

    private TagKey(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return (TagKey<T>) INTERNED.computeIfAbsent(registry.identifier() + " / " + location,
                ignored -> new TagKey<>(registry, location));
    }

    public ResourceKey<? extends Registry<T>> registry() {
        return registry;
    }

    public Identifier location() {
        return location;
    }

    /** Host: whether the id is a member of this tag. */
    public boolean contains(Identifier id) {
        return members.contains(id);
    }

    /** Host: adds ids ("ns:path" or plain game paths) to this tag. */
    public TagKey<T> add(Collection<String> ids) {
        for (String id : ids) {
            members.add(Identifier.parse(id));
        }
        return this;
    }

    /** Host: the member ids. */
    public Set<Identifier> members() {
        return Set.copyOf(members);
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.identifier() + " / " + location + "]";
    }
}
