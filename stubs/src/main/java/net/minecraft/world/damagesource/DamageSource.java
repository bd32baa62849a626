// Stand-in for Minecraft's DamageSource (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final @Nullable Entity directEntity;
    private final @Nullable Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    public @Nullable Entity getDirectEntity() {
        return directEntity;
    }

    /**
     * Checks the id against the member set fixed in the stub's TagKey, not a data-pack tag.
     */
    public boolean is(TagKey<DamageType> tag) {
        return tag.contains(type.identifier());
    }

    public boolean bypassesInvulnerability() {
        return is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.identifier() + ")";
    }
}
