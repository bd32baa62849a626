/*
 * Loads the mod for the client dist and checks what it registered under the dayun namespace. The
 * checks cover counts of blocks, items, entity types, key mappings and renderers, three bosses'
 * base health, the creative tab, a mixin on the vanilla minecart and the mod instance itself.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.registry.DayunEntities;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void clientStartRegistersContentHooksAndMixins() {
        ModLoader.load(Dist.CLIENT);

        assertEquals(2, BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("dayun")).count());
        // The super lucky block gives off light level 7 in its default state.
        assertEquals(7, BuiltInRegistries.BLOCK.getValue(Dayun.id("super_lucky_block")).defaultBlockState().getLightEmission());
        // Sorting the five entity paths keeps the list comparison independent of registry order.
        assertEquals(List.of("ash_reaper", "ember_warden", "infernal_tyrant", "lava_behemoth", "nimbus_cloud"),
                BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("dayun"))
                        .map(id -> id.getPath()).sorted().toList());
        assertEquals(20, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("dayun")).count());
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Dayun.id("dayun")));
        // Base max health of three of the bosses. For the lava behemoth the test only checks that
        // default attributes exist.
        assertEquals(210.0D, DefaultAttributes.getSupplier(DayunEntities.ASH_REAPER.get()).getBaseValue(Attributes.MAX_HEALTH));
        assertEquals(240.0D, DefaultAttributes.getSupplier(DayunEntities.INFERNAL_TYRANT.get()).getBaseValue(Attributes.MAX_HEALTH));
        assertEquals(190.0D, DefaultAttributes.getSupplier(DayunEntities.EMBER_WARDEN.get()).getBaseValue(Attributes.MAX_HEALTH));
        assertNotNull(DefaultAttributes.getSupplier(DayunEntities.LAVA_BEHEMOTH.get()));

        assertEquals(7, KeyMapping.registered().stream().filter(key -> key.getName().startsWith("key.dayun.")).count());
        // Five renderer providers against five dayun entity types means each of the mod's entity
        // types has a renderer.
        assertEquals(5, EntityRenderers.providers().keySet().stream()
                .filter(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("dayun")).count());
        // A vanilla minecart, built with no level, being an instance of the mod's access interface
        // shows the mixin was applied to the vanilla class.
        assertInstanceOf(DayunMinecartAccess.class, new Minecart(EntityTypes.MINECART, null));
        assertTrue(ModLoader.mods().stream().anyMatch(mod -> mod.instance() instanceof Dayun));
    }
}
