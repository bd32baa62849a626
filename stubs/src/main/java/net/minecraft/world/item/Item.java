// Stand-in for Minecraft's Item (Minecraft 26.1, with Forge's item hooks), for running the dayun mod without the game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();

    private final ResourceKey<Item> id;
    private final String descriptionId;
    private final Map<DataComponentType<?>, Object> components;
    private final EquipmentSlot equipSlot;
    final EntityType<?> spawnEggType;

    public Item(Properties properties) {
        this.id = properties.id;
        this.descriptionId = (properties.blockPrefix ? "block." : "item.") + id.identifier().getNamespace()
                + "." + id.identifier().getPath().replace('/', '.');
        this.components = Map.copyOf(properties.components);
        this.equipSlot = properties.equipSlot;
        this.spawnEggType = properties.spawnEggType;
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (equipSlot == null) {
            return InteractionResult.PASS;
        }
        // Minecraft equips through the item's equippable component and refuses when the worn piece
        // is identical or cannot be taken off; this stub always swaps, with no sound.
        ItemStack worn = player.getItemBySlot(equipSlot);
        player.setItemSlot(equipSlot, player.getItemInHand(hand).copy());
        player.setItemInHand(hand, worn.copy());
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(descriptionId);
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    @Override
    public String toString() {
        return id.identifier().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = of(null);

        static TooltipContext of(Level level) {
            return () -> level;
        }

        Level level();
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private ResourceKey<Item> id;
        private boolean blockPrefix;
        private EquipmentSlot equipSlot;
        private EntityType<?> spawnEggType;

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
            components.put(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockPrefix = true;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        /**
         * Minecraft sets the damage-resistant and enchantable components in these two methods;
         * this stub ignores both and their arguments.
         */
        public Properties fireResistant() {
            return this;
        }

        public Properties enchantable(int enchantmentValue) {
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /**
         * Minecraft also adds the tool component, the attack damage and speed modifiers and the
         * repair item; this stub keeps only the durability.
         */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return durability(material.durability());
        }

        /**
         * Minecraft also adds the equippable component, the armor and toughness modifiers and the
         * repair item; this stub keeps only the slot and durability.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            this.equipSlot = type.getSlot();
            return durability(type.getDurability(material.durability()));
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEggType = type;
            return this;
        }
    }
}
