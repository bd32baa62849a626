/*
 * Mod entry point. Its constructor registers blocks, entities, items and creative tabs on the mod
 * bus group from the loading context. It then sets up networking and calls register() on each
 * gameplay system. The client hooks are added only on a physical client. The class also holds the
 * mod id, a shared logger and a helper that builds identifiers in the mod's namespace.
 */
package com.belbevo.dayun;

import com.belbevo.dayun.client.DayunClient;
import com.belbevo.dayun.logic.ArtifactArmorSystem;
import com.belbevo.dayun.logic.InfernalDimensionSystem;
import com.belbevo.dayun.logic.LuckyBlockRewards;
import com.belbevo.dayun.logic.LuckyWorldSpawner;
import com.belbevo.dayun.logic.MonkeyKingMorphSystem;
import com.belbevo.dayun.logic.MonkeyKingStaffSkillSystem;
import com.belbevo.dayun.logic.MonkeyKingStaffSystem;
import com.belbevo.dayun.logic.NimbusCloudSystem;
import com.belbevo.dayun.logic.SlapCombatSystem;
import com.belbevo.dayun.logic.VillagePenaltySystem;
import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.registry.DayunBlocks;
import com.belbevo.dayun.registry.DayunCreativeTabs;
import com.belbevo.dayun.registry.DayunEntities;
import com.belbevo.dayun.registry.DayunItems;

import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Dayun.MOD_ID)
public final class Dayun {
    public static final String MOD_ID = "dayun";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public Dayun(FMLJavaModLoadingContext context) {
        // The four content registries take the mod bus group from the loading context, while the
        // calls after them take no arguments.
        DayunBlocks.register(context.getModBusGroup());
        DayunEntities.register(context.getModBusGroup());
        DayunItems.register(context.getModBusGroup());
        DayunCreativeTabs.register(context.getModBusGroup());
        DayunNetwork.register();
        SlapCombatSystem.register();
        VillagePenaltySystem.register();
        LuckyWorldSpawner.register();
        LuckyBlockRewards.register();
        InfernalDimensionSystem.register();
        ArtifactArmorSystem.register();
        MonkeyKingStaffSystem.register();
        MonkeyKingStaffSkillSystem.register();
        MonkeyKingMorphSystem.register();
        NimbusCloudSystem.register();
        // The client check keeps DayunClient.register, with its key mappings and renderers, from
        // running on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            DayunClient.register();
        }
        LOGGER.info("大运矿车已就位：无需铁轨，向前闯！");
    }

    /**
     * Builds an identifier in the mod namespace; for example, id("controls") gives dayun:controls,
     * which is how the key category below is named.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
