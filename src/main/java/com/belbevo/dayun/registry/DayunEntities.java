/*
 * Registers five entity types in a deferred register under dayun. Four are fire-immune monsters
 * and one is a misc cloud entity. Each type gets a hitbox size, a tracking range and a resource
 * key that matches its registry name. ASH_REAPER has no class of its own: it reuses
 * LuckyBossEntity and passes Kind.ASH_REAPER through a factory lambda. register() attaches the
 * register to the mod bus. It also adds a listener that supplies attribute sets for the four
 * monster types; the cloud gets none here.
 */
package com.belbevo.dayun.registry;

import com.belbevo.dayun.entity.EmberWardenEntity;
import com.belbevo.dayun.entity.InfernalTyrantEntity;
import com.belbevo.dayun.entity.LavaBehemothEntity;
import com.belbevo.dayun.entity.LuckyBossEntity;
import com.belbevo.dayun.entity.NimbusCloudEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DayunEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dayun");

    public static final RegistryObject<EntityType<InfernalTyrantEntity>> INFERNAL_TYRANT = ENTITY_TYPES.register(
            "infernal_tyrant",
            () -> EntityType.Builder.of(InfernalTyrantEntity::new, MobCategory.MONSTER)
                    .sized(0.90F, 3.20F)
                    .fireImmune()
                    .clientTrackingRange(12)
                    .build(ENTITY_TYPES.key("infernal_tyrant")));

    public static final RegistryObject<EntityType<EmberWardenEntity>> EMBER_WARDEN = ENTITY_TYPES.register(
            "ember_warden",
            () -> EntityType.Builder.of(EmberWardenEntity::new, MobCategory.MONSTER)
                    .sized(1.20F, 2.40F)
                    .fireImmune()
                    .clientTrackingRange(12)
                    .build(ENTITY_TYPES.key("ember_warden")));

    public static final RegistryObject<EntityType<LuckyBossEntity>> ASH_REAPER = ENTITY_TYPES.register(
            "ash_reaper",
            () -> EntityType.Builder.of((type, level) -> new LuckyBossEntity(type, level, LuckyBossEntity.Kind.ASH_REAPER),
                            MobCategory.MONSTER)
                    .sized(0.90F, 3.15F)
                    .fireImmune()
                    .clientTrackingRange(12)
                    .build(ENTITY_TYPES.key("ash_reaper")));

    public static final RegistryObject<EntityType<LavaBehemothEntity>> LAVA_BEHEMOTH = ENTITY_TYPES.register(
            "lava_behemoth",
            () -> EntityType.Builder.of(LavaBehemothEntity::new, MobCategory.MONSTER)
                    .sized(2.80F, 3.40F)
                    .fireImmune()
                    .clientTrackingRange(16)
                    .build(ENTITY_TYPES.key("lava_behemoth")));

    public static final RegistryObject<EntityType<NimbusCloudEntity>> NIMBUS_CLOUD = ENTITY_TYPES.register(
            "nimbus_cloud",
            () -> EntityType.Builder.of(NimbusCloudEntity::new, MobCategory.MISC)
                    .sized(2.25F, 0.52F)
                    .clientTrackingRange(16)
                    .updateInterval(1)
                    .build(ENTITY_TYPES.key("nimbus_cloud")));

    private DayunEntities() {
    }

    public static void register(BusGroup modBusGroup) {
        ENTITY_TYPES.register(modBusGroup);
        // The listener goes on the event's own BUS rather than on modBusGroup. Its get() calls run
        // only when the event fires, after ENTITY_TYPES has registered.
        EntityAttributeCreationEvent.BUS.addListener(event -> {
            event.put(INFERNAL_TYRANT.get(), InfernalTyrantEntity.createAttributes().build());
            event.put(EMBER_WARDEN.get(), EmberWardenEntity.createAttributes().build());
            // The Ash Reaper takes the attribute set of the shared LuckyBossEntity class, since it
            // has no class of its own.
            event.put(ASH_REAPER.get(), LuckyBossEntity.createAttributes().build());
            event.put(LAVA_BEHEMOTH.get(), LavaBehemothEntity.createAttributes().build());
        });
    }
}
