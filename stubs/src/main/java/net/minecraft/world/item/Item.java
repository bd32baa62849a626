// Stand-in for Minecraft's Item (Minecraft 26.1, with Forge's item hooks), for running the dayun mod without the game.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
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
    private static final Map<Block, Item> BY_BLOCK = new IdentityHashMap<>();

    private final ResourceKey<Item> id;
    private final String descriptionId;
    private final Map<DataComponentType<?>, Object> components;
    private final boolean fireResistant;
    private final int enchantable;
    private final double attackDamageModifier;
    private final double attackSpeedModifier;
    private final int armorDefense;
    private final float armorToughness;
    private final float knockbackResistance;
    private final EquipmentSlot equipSlot;
    final EntityType<?> spawnEggType;

    public Item(Properties properties) {
        this.id = properties.id;
        this.descriptionId = properties.id == null
                ? "item.unregistered"
                : (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace()
                        + "." + properties.id.identifier().getPath().replace('/', '.');
        this.components = Collections.unmodifiableMap(new LinkedHashMap<>(properties.components));
        this.fireResistant = properties.fireResistant;
        this.enchantable = properties.enchantable;
        this.attackDamageModifier = properties.attackDamageModifier;
        this.attackSpeedModifier = properties.attackSpeedModifier;
        this.armorDefense = properties.armorDefense;
        this.armorToughness = properties.armorToughness;
        this.knockbackResistance = properties.knockbackResistance;
        this.equipSlot = properties.equipSlot;
        this.spawnEggType = properties.spawnEggType;
    }

    public static Item byBlock(Block block) {
        Item item = BY_BLOCK.get(block);
        return item == null ? Items.AIR : item;
    }

    static void bindBlock(Block block, Item item) {
        BY_BLOCK.put(block, item);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (equipSlot == null) {
            return InteractionResult.PASS;
        }
        ItemStack held = player.getItemInHand(hand);
        ItemStack worn = player.getItemBySlot(equipSlot);
        player.setItemSlot(equipSlot, held.copy());
        player.setItemInHand(hand, worn.isEmpty() ? ItemStack.EMPTY : worn.copy());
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
        return id == null ? "unregistered_item" : id.identifier().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };

        static TooltipContext of(Level level) {
            return new TooltipContext() {
                @Override
                public Level level() {
                    return level;
                }
            };
        }

        default Level level() {
            return null;
        }
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private boolean blockPrefix;
        private boolean fireResistant;
        private int enchantable;
        private double attackDamageModifier;
        private double attackSpeedModifier;
        private int armorDefense;
        private float armorToughness;
        private float knockbackResistance;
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

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties enchantable(int enchantmentValue) {
            this.enchantable = enchantmentValue;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) {
                components.remove(type);
            } else {
                components.put(type, value);
            }
            return this;
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            durability(material.durability());
            enchantable(material.enchantmentValue());
            this.attackDamageModifier = attackDamage + material.attackDamageBonus();
            this.attackSpeedModifier = attackSpeed;
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            enchantable(material.enchantmentValue());
            this.armorDefense = material.defense().getOrDefault(type, 0);
            this.armorToughness = material.toughness();
            this.knockbackResistance = material.knockbackResistance();
            this.equipSlot = type.getSlot();
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEggType = type;
            return this;
        }
    }
}
