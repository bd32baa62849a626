// Stand-in for Forge's client item extensions (per-item client rendering hooks), for running the dayun mod without the game.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.getItem());
    }

    static IClientItemExtensions of(Item item) {
        synchronized (Store.BY_ITEM) {
            IClientItemExtensions known = Store.BY_ITEM.get(item);
            if (known == null) {
                IClientItemExtensions[] handed = {DEFAULT};
                item.initializeClient(extensions -> handed[0] = extensions);
                known = handed[0];
                Store.BY_ITEM.put(item, known);
            }
            return known;
        }
    }

    default HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
        return null;
    }

    final class Store {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>();

        private Store() {
        }
    }
}
