/*
 * Checks the player-facing texts of the dayun content in a started Game. It compares every dayun
 * item's tooltip, the mod's key binding names with their category, and its entity names. It also
 * checks the chat lines from a form unlock and a skill cast, and the text of the morph bestiary
 * screen. Each check compares whole strings or lists, so a changed word, value, or missing or
 * extra entry fails it.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belbevo.dayun.registry.DayunItems;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TextsTest {
    @Test
    void itemsShowTheirTooltipsAndTextsReadWithTheirValues() {
        Game game = Game.start();
        // Maps each item's path to its tooltip lines joined with " | "; a TreeMap keeps the
        // failure output sorted by id.
        Map<String, String> tooltips = new TreeMap<>();
        for (Item item : BuiltInRegistries.ITEM) {
            String id = BuiltInRegistries.ITEM.getKey(item).toString();
            if (id.startsWith("dayun:")) {
                // substring(6) drops the six-character "dayun:" prefix, so "dayun:insurance"
                // becomes "insurance".
                tooltips.put(id.substring(6), String.join(" | ", new ItemStack(item).getTooltipLines(
                        Item.TooltipContext.of(game.level()), game.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList()));
            }
        }
        // The shared last tooltip line of the four armour pieces below.
        String trial = " | Three-king trial: wear all four pieces for regeneration and absorption II";
        assertEquals(new TreeMap<>(Map.ofEntries(
                Map.entry("lucky_block", "Lucky Block"),
                Map.entry("super_lucky_block", "Super Lucky Block"),
                Map.entry("dayun_book", "Dayun Book | Combine with a minecart on an anvil to make a Dayun Minecart"),
                Map.entry("dayun_minecart", "Dayun Minecart | Use on a block to place it; no rails needed"
                        + " | Ride it and steer with the movement keys; sprint to go faster | At speed it breaks blocks and rams mobs ahead"),
                Map.entry("slap_glove", "Slap Glove | Use to wear it in the off hand | Worn in the off hand, a smaller sweep gives a full-force slap"),
                Map.entry("insurance", "Insurance | Covers one village offense, or pays a whole fine"),
                Map.entry("fine_notice", "Fine Notice | You owe a village fine; diamonds you gain are confiscated until it is paid"),
                Map.entry("infernal_cleaver", "Infernal Cleaver | Infernal power: forged in the tyrant's flames"),
                Map.entry("storm_hammer", "Storm Hammer | Storm power: charged with thunder"),
                Map.entry("monkey_king_staff", "Monkey King Staff | Attack: a staff strike on the target in front of you"
                        + " | Use: raise or lower the pillar stance; attack on it to slam down | Soulbound: returns to you on respawn"
                        + " | Right Alt: call or dismiss the Nimbus Cloud | Z, X, C, V: staff skills; M: bestiary; B: morph ability"),
                Map.entry("infernal_core", "Infernal Core | The molten heart of an infernal king"),
                Map.entry("infernal_key", "Infernal Key | Use to enter the Infernal realm, and again to return"),
                Map.entry("infernal_tyrant_spawn_egg", "Infernal Tyrant Spawn Egg"),
                Map.entry("ember_warden_spawn_egg", "Ember Warden Spawn Egg"),
                Map.entry("ash_reaper_spawn_egg", "Ash Reaper Spawn Egg"),
                Map.entry("lava_behemoth_spawn_egg", "Lava Behemoth Spawn Egg"),
                Map.entry("infernal_crown", "Infernal Crown | Night vision and fire resistance" + trial),
                Map.entry("molten_core_chestplate", "Molten Core Chestplate | Resistance II" + trial),
                Map.entry("ashen_greaves", "Ashen Greaves | Strength" + trial),
                Map.entry("infernal_war_boots", "Infernal War Boots | Speed II" + trial))), tooltips);

        // Key bindings in registration order, each shown as category label plus translated name.
        // List equality makes the order part of the check.
        assertEquals(List.of("Dayun: Call or Dismiss the Nimbus Cloud", "Dayun: Staff Skill: Diamond Body", "Dayun: Staff Skill: Fire Eyes",
                "Dayun: Staff Skill: Immobilize", "Dayun: Staff Skill: Cloud Dash", "Dayun: Open the Morph Bestiary", "Dayun: Morph Ability"),
                KeyMapping.registered().stream().filter(key -> key.getName().startsWith("key.dayun."))
                        .map(key -> key.getCategory().label().getString() + ": " + Component.translatable(key.getName()).getString()).toList());
        // Names of all dayun entity types, sorted so registration order does not matter.
        assertEquals(List.of("Ash Reaper", "Ember Warden", "Infernal Tyrant", "Lava Behemoth", "Nimbus Cloud"),
                BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("dayun"))
                        .map(id -> BuiltInRegistries.ENTITY_TYPE.getValue(id).getDescription().getString()).sorted().toList());

        // A baby zombie killed by a direct 100-damage player attack unlocks the Zombie form before
        // the staff is even held.
        Zombie zombie = EntityTypes.ZOMBIE.create(game.level(), EntitySpawnReason.TRIGGERED);
        zombie.setBaby(true);
        zombie.setPos(2.5, 64, 0.5);
        game.level().addFreshEntity(zombie);
        zombie.hurtServer(game.level(), game.player.damageSources().playerAttack(game.player), 100.0F);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        // Two Z presses a tick apart: the first casts Diamond Body and the second gets the 40 s
        // notice. Together with the unlock, these must be the only three lines, in this order.
        game.client.pressKey(GLFW.GLFW_KEY_Z);
        game.tick(1);
        game.client.pressKey(GLFW.GLFW_KEY_Z);
        game.tick(1);
        assertEquals(List.of("Form unlocked: Zombie", "Diamond Body", "Skill ready in 40 s"), game.player.getMessageTexts());

        game.client.pressKey(GLFW.GLFW_KEY_M);
        game.tick(2);
        // The bestiary lists the unlocked form as Baby Zombie on a single page (1 / 1). Each line
        // is stripped of surrounding spaces before comparing.
        assertEquals(List.of("Morph Bestiary", "Choose a form you have unlocked", "Baby Zombie", "Restore True Form", "<", ">", "1 / 1"),
                game.client.renderScreen().asText().lines().map(String::strip).toList());
    }
}
