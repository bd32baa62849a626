/*
 * Client-side input and rendering hooks, wired up by register() for key mapping registration,
 * client ticks, mount events, interaction keys and entity renderers. On each client tick the
 * presses queued on the staff keys are drained. Each press becomes a network request, but only
 * when no screen is open and the player holds the Monkey King staff in the main hand. The nimbus
 * toggle also opens a short window, stored in allowNimbusDismountUntil, during which the player
 * may leave a nimbus cloud; outside that window onEntityMount cancels the dismount. Attack presses
 * made with the staff are sent to the server instead of running the normal swing.
 */
package com.belbevo.dayun.client;

import com.belbevo.dayun.Dayun;
import com.belbevo.dayun.client.render.EmberWardenRenderer;
import com.belbevo.dayun.client.render.InfernalTyrantRenderer;
import com.belbevo.dayun.client.render.LavaBehemothRenderer;
import com.belbevo.dayun.client.render.LuckyBossRenderer;
import com.belbevo.dayun.client.render.NimbusCloudRenderer;
import com.belbevo.dayun.entity.NimbusCloudEntity;
import com.belbevo.dayun.logic.MonkeyKingStaffSkillSystem;
import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.registry.DayunEntities;
import com.belbevo.dayun.registry.DayunItems;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;

import org.lwjgl.glfw.GLFW;

public final class DayunClient {
    /**
     * All seven key mappings below share this one category, registered under dayun:controls.
     */
    private static final KeyMapping.Category DAYUN_KEYS = KeyMapping.Category.register(Dayun.id("controls"));
    private static final KeyMapping NIMBUS_CLOUD_KEY = new KeyMapping(
            "key.dayun.nimbus_cloud", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_RIGHT_ALT, DAYUN_KEYS);
    private static final KeyMapping DIAMOND_BODY_KEY = skillKey("key.dayun.diamond_body", GLFW.GLFW_KEY_Z);
    private static final KeyMapping FIRE_EYES_KEY = skillKey("key.dayun.fire_eyes", GLFW.GLFW_KEY_X);
    private static final KeyMapping IMMOBILIZE_KEY = skillKey("key.dayun.immobilize", GLFW.GLFW_KEY_C);
    private static final KeyMapping CLOUD_DASH_KEY = skillKey("key.dayun.cloud_dash", GLFW.GLFW_KEY_V);
    private static final KeyMapping MORPH_CATALOG_KEY = skillKey("key.dayun.morph_catalog", GLFW.GLFW_KEY_M);
    private static final KeyMapping MORPH_ABILITY_KEY = skillKey("key.dayun.morph_ability", GLFW.GLFW_KEY_B);
    /**
     * Player tickCount up to which a nimbus dismount is let through. For example, a toggle press
     * at tick 100 stores 120, so a dismount at tick 115 passes and one at tick 121 is cancelled.
     */
    private static int allowNimbusDismountUntil;

    private DayunClient() {
    }

    public static void register() {
        InputEvent.InteractionKeyMappingTriggered.BUS.addListener(DayunClient::onInteractionKey);
        MorphClient.register();
        RegisterKeyMappingsEvent.BUS.addListener(event -> {
            event.register(NIMBUS_CLOUD_KEY);
            event.register(DIAMOND_BODY_KEY);
            event.register(FIRE_EYES_KEY);
            event.register(IMMOBILIZE_KEY);
            event.register(CLOUD_DASH_KEY);
            event.register(MORPH_CATALOG_KEY);
            event.register(MORPH_ABILITY_KEY);
        });
        // The Post phase runs this once per client tick, after the game's own tick work.
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> onClientTick());
        EntityMountEvent.BUS.addListener(DayunClient::onEntityMount);
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(event -> {
            event.registerEntityRenderer(DayunEntities.INFERNAL_TYRANT.get(), InfernalTyrantRenderer::new);
            event.registerEntityRenderer(DayunEntities.EMBER_WARDEN.get(), EmberWardenRenderer::new);
            event.registerEntityRenderer(DayunEntities.ASH_REAPER.get(), context -> new LuckyBossRenderer(
                    context, Dayun.id("textures/entity/ash_reaper.png"), 1.3F));
            event.registerEntityRenderer(DayunEntities.LAVA_BEHEMOTH.get(), LavaBehemothRenderer::new);
            event.registerEntityRenderer(DayunEntities.NIMBUS_CLOUD.get(), NimbusCloudRenderer::new);
        });
    }

    private static void onClientTick() {
        Minecraft minecraft = Minecraft.getInstance();
        SlapGestureClient.tick(minecraft);
        // The loop runs until every press queued since the last tick is used up. A press made
        // while a screen is open, or without the staff, is thrown away rather than kept for a
        // later tick.
        while (NIMBUS_CLOUD_KEY.consumeClick()) {
            if (minecraft.gui.screen() == null
                    && minecraft.player != null
                    && minecraft.player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
                // The dismount window is set before the toggle request is sent, and it lasts 20
                // ticks from the current tick.
                allowNimbusDismountUntil = minecraft.player.tickCount + 20;
                DayunNetwork.sendNimbusToggle();
            }
        }
        // Each skill key maps to a fixed skill id from MonkeyKingStaffSkillSystem and uses the
        // same screen and staff guard as the other keys.
        consumeSkillKey(minecraft, DIAMOND_BODY_KEY, MonkeyKingStaffSkillSystem.DIAMOND_BODY);
        consumeSkillKey(minecraft, FIRE_EYES_KEY, MonkeyKingStaffSkillSystem.FIRE_EYES);
        consumeSkillKey(minecraft, IMMOBILIZE_KEY, MonkeyKingStaffSkillSystem.IMMOBILIZE);
        consumeSkillKey(minecraft, CLOUD_DASH_KEY, MonkeyKingStaffSkillSystem.CLOUD_DASH);
        while (MORPH_CATALOG_KEY.consumeClick()) {
            if (minecraft.gui.screen() == null
                    && minecraft.player != null
                    && minecraft.player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
                DayunNetwork.requestMorphCatalog();
            }
        }
        while (MORPH_ABILITY_KEY.consumeClick()) {
            if (minecraft.gui.screen() == null
                    && minecraft.player != null
                    && minecraft.player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
                DayunNetwork.useMorphAbility();
            }
        }
    }

    private static KeyMapping skillKey(String translationKey, int keyCode) {
        return new KeyMapping(translationKey, InputConstants.Type.KEYSYM, keyCode, DAYUN_KEYS);
    }

    private static void consumeSkillKey(Minecraft minecraft, KeyMapping key, int skillId) {
        while (key.consumeClick()) {
            if (minecraft.gui.screen() == null
                    && minecraft.player != null
                    && minecraft.player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
                DayunNetwork.sendStaffSkill(skillId);
            }
        }
    }

    // Cancels the local player's dismount from a nimbus cloud unless the toggle key was pressed recently.
    private static boolean onEntityMount(EntityMountEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        // The check covers only a client-side dismount by the local player from a nimbus cloud;
        // mounting and every other dismount pass unchanged.
        return event.isDismounting()
                && event.getLevel().isClientSide()
                && event.getEntityBeingMounted() instanceof NimbusCloudEntity
                && event.getEntityMounting() == minecraft.player
                && minecraft.player != null
                && minecraft.player.tickCount > allowNimbusDismountUntil;
    }

    private static boolean onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Use and pick presses, and attacks made with any other item, return false and are left to
        // vanilla handling.
        if (!event.isAttack()
                || minecraft.player == null
                || !minecraft.player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            return false;
        }
        // The local swing animation is turned off and the attack goes to the server; returning
        // true cancels the default attack.
        event.setSwingHand(false);
        DayunNetwork.sendStaffAttack();
        return true;
    }
}
