/*
 * Grants potion effects to players who wear the four infernal armor pieces, checked once a second
 * from a server tick listener that register must attach. Each piece gives its own effects, and the
 * full set adds regeneration and absorption. Effects are reapplied every 20 ticks with durations
 * of 60 ticks (260 for night vision), so they do not lapse between checks and run out shortly
 * after a piece is removed.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.registry.DayunItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.TickEvent;

public final class ArtifactArmorSystem {
    private ArtifactArmorSystem() {
    }

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(ArtifactArmorSystem::onServerTick);
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        // Runs only on ticks divisible by 20, such as 0, 20 and 40, which is once a second at the
        // normal 20 ticks per second.
        if (event.server().getTickCount() % 20 != 0) {
            return;
        }

        for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
            applyArmorPowers(player);
        }
    }

    private static void applyArmorPowers(ServerPlayer player) {
        boolean crown = wearing(player, EquipmentSlot.HEAD, DayunItems.INFERNAL_CROWN.get());
        boolean chest = wearing(player, EquipmentSlot.CHEST, DayunItems.MOLTEN_CORE_CHESTPLATE.get());
        boolean legs = wearing(player, EquipmentSlot.LEGS, DayunItems.ASHEN_GREAVES.get());
        boolean boots = wearing(player, EquipmentSlot.FEET, DayunItems.INFERNAL_WAR_BOOTS.get());

        if (crown) {
            // The three boolean arguments make the effects ambient with hidden particles but a
            // shown icon; amplifier 1, used for Resistance, Speed and Absorption, means level II.
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 260, 0, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 60, 0, true, false, true));
        }
        if (chest) {
            player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 60, 1, true, false, true));
        }
        if (legs) {
            player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 60, 0, true, false, true));
        }
        if (boots) {
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 60, 1, true, false, true));
        }
        if (crown && chest && legs && boots) {
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 60, 1, true, false, true));
        }
    }

    private static boolean wearing(ServerPlayer player, EquipmentSlot slot, Item item) {
        return player.getItemBySlot(slot).is(item);
    }
}
