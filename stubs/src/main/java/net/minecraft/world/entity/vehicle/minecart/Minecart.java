// Stand-in for net.minecraft.world.entity.vehicle.minecart.Minecart (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Minecart extends AbstractMinecart {
    public Minecart(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDropItem() {
        return Items.MINECART;
    }

    public ItemStack getPickResult() {
        return new ItemStack(Items.MINECART);
    }
}
