/*
 * Checks that each of the four trial armour pieces grants its effect only on the 20-tick server
 * beat, at the expected amplifier, and that regeneration appears only once all four are worn. For
 * each piece the test aligns to the start of a beat, equips the piece, runs 19 ticks and expects
 * no effect, then runs one more tick and expects it. It also checks each piece's exact tooltip
 * lines, and after the loop the fire resistance and absorption II that come with the full set.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.registry.DayunItems;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class ArtifactArmorTest {
    @Test
    void eachPieceGivesItsPowersOnTheBeatAndTheSetAddsMore() {
        Game game = Game.start();
        List<Item> pieces = List.of(DayunItems.INFERNAL_CROWN.get(), DayunItems.MOLTEN_CORE_CHESTPLATE.get(),
                DayunItems.ASHEN_GREAVES.get(), DayunItems.INFERNAL_WAR_BOOTS.get());
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        List<Holder<MobEffect>> powers = List.of(MobEffects.NIGHT_VISION, MobEffects.RESISTANCE, MobEffects.STRENGTH, MobEffects.SPEED);
        List<Integer> levels = List.of(0, 1, 0, 1);
        List<String> tooltips = List.of("Night vision and fire resistance", "Resistance II", "Strength", "Speed II");
        for (int i = 0; i < 4; i++) {
            // Runs up to the next multiple of 20 ticks: at tick 47 it runs 13 ticks, reaching 60;
            // at a multiple such as 60 it runs a full 20.
            game.tick(20 - game.server.getTickCount() % 20);
            game.player.setItemSlot(slots.get(i), new ItemStack(pieces.get(i)));
            game.tick(19);
            // After 19 ticks the run is one tick short of the next beat, so the new piece's effect
            // must still be absent.
            assertFalse(game.player.hasEffect(powers.get(i)), "waits for the 20-tick beat");
            game.tick(1);
            assertEquals(levels.get(i), game.player.getEffect(powers.get(i)).getAmplifier());
            // Regeneration is a full-set effect, so it must appear only after the fourth piece,
            // when i is 3.
            assertEquals(i == 3, game.player.hasEffect(MobEffects.REGENERATION));
            ItemStack piece = new ItemStack(pieces.get(i));
            // The exact list is the name, the piece's own line and the shared set line, so any
            // extra or reordered line fails.
            assertEquals(List.of(piece.getHoverName().getString(), tooltips.get(i),
                    "Three-king trial: wear all four pieces for regeneration and absorption II"),
                    piece.getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL)
                            .stream().map(Component::getString).toList());
        }
        assertTrue(game.player.hasEffect(MobEffects.FIRE_RESISTANCE));
        // Amplifier 1 is absorption II, the other reward for wearing all four pieces.
        assertEquals(1, game.player.getEffect(MobEffects.ABSORPTION).getAmplifier());
    }
}
