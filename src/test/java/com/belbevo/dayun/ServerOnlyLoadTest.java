/*
 * Loads the mod as a dedicated server and checks that the shared content still registers, 20 items
 * under the "dayun" namespace, while no client-only hooks do: no key mapping named "key.dayun."
 * and no entity renderer for a "dayun" entity type.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ServerOnlyLoadTest {
    @Test
    void dedicatedServerStartRegistersContentButNoClientHooks() {
        ModLoader.load(Dist.DEDICATED_SERVER);

        // The item count is exact, so any added or removed item changes it.
        assertEquals(20, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("dayun")).count());
        assertTrue(KeyMapping.registered().stream().noneMatch(key -> key.getName().startsWith("key.dayun.")));
        assertTrue(EntityRenderers.providers().keySet().stream()
                .noneMatch(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("dayun")));
    }
}
