// Stand-in for Minecraft's ArmorMaterials (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.equipment;

import java.util.Map;

public interface ArmorMaterials {
    ArmorMaterial NETHERITE = new ArmorMaterial(37,
            Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3),
            15, 3.0F, 0.1F);
}
