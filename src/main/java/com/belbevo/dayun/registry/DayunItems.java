/*
 * Declares the mod's items in a deferred item register under dayun. They include gameplay items,
 * block items for the two lucky blocks, three weapons on a netherite sword base, four netherite
 * armour pieces and spawn eggs for the four monster types. Each supplier starts from
 * properties(path), which sets the item id, and then adds stack size, rarity, glint and fire
 * resistance as needed. register() attaches the register to the mod bus. It also adds a listener
 * that places the items into vanilla creative tabs, while DayunCreativeTabs lists them in the
 * mod's own tab.
 */
package com.belbevo.dayun.registry;

import com.belbevo.dayun.item.ArtifactArmorItem;
import com.belbevo.dayun.item.DayunBookItem;
import com.belbevo.dayun.item.DayunMinecartItem;
import com.belbevo.dayun.item.FineNoticeItem;
import com.belbevo.dayun.item.InfernalCoreItem;
import com.belbevo.dayun.item.InfernalKeyItem;
import com.belbevo.dayun.item.InsuranceItem;
import com.belbevo.dayun.item.LegendaryWeaponItem;
import com.belbevo.dayun.item.MonkeyKingStaffItem;
import com.belbevo.dayun.item.SlapGloveItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DayunItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "dayun");

    /**
     * ENCHANTMENT_GLINT_OVERRIDE set to true makes the item shimmer like an enchanted one even
     * with no enchantments.
     */
    public static final RegistryObject<Item> DAYUN_BOOK = ITEMS.register("dayun_book",
            () -> new DayunBookItem(properties("dayun_book").stacksTo(1).rarity(Rarity.RARE)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * enchantable(15) gives the item an enchantability of 15, which the enchanting table uses when
     * it rolls enchantments.
     */
    public static final RegistryObject<Item> DAYUN_MINECART = ITEMS.register("dayun_minecart",
            () -> new DayunMinecartItem(properties("dayun_minecart")
                    .stacksTo(1)
                    .enchantable(15)
                    .rarity(Rarity.RARE)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Stacks to 16, while most non-block items here stack to 1.
     */
    public static final RegistryObject<Item> INSURANCE = ITEMS.register("insurance",
            () -> new InsuranceItem(properties("insurance").stacksTo(16).rarity(Rarity.UNCOMMON)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    public static final RegistryObject<Item> FINE_NOTICE = ITEMS.register("fine_notice",
            () -> new FineNoticeItem(properties("fine_notice").stacksTo(1).rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> SLAP_GLOVE = ITEMS.register("slap_glove",
            () -> new SlapGloveItem(properties("slap_glove").stacksTo(1).rarity(Rarity.UNCOMMON)));

    /**
     * The block is read inside the supplier. This works because block registration runs before
     * item registration.
     */
    public static final RegistryObject<Item> LUCKY_BLOCK = ITEMS.register("lucky_block",
            () -> new BlockItem(DayunBlocks.LUCKY_BLOCK.get(), properties("lucky_block")));

    public static final RegistryObject<Item> SUPER_LUCKY_BLOCK = ITEMS.register("super_lucky_block",
            () -> new BlockItem(DayunBlocks.SUPER_LUCKY_BLOCK.get(),
                    properties("super_lucky_block").rarity(Rarity.RARE)));

    /**
     * sword(material, damage, speed) adds NETHERITE's 4.0 damage bonus and the player's base 1, so
     * the cleaver deals 1+4+5=10. Its speed is 4-2.5=1.5 attacks per second. Fire resistance keeps
     * the dropped item from burning in fire or lava.
     */
    public static final RegistryObject<Item> INFERNAL_CLEAVER = ITEMS.register("infernal_cleaver",
            () -> new LegendaryWeaponItem(LegendaryWeaponItem.Power.INFERNAL,
                    properties("infernal_cleaver").sword(ToolMaterial.NETHERITE, 5.0F, -2.5F)
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Same formula: 1+4+7 gives 12 damage, and 4-3.0 gives 1.0 attacks per second.
     */
    public static final RegistryObject<Item> STORM_HAMMER = ITEMS.register("storm_hammer",
            () -> new LegendaryWeaponItem(LegendaryWeaponItem.Power.STORM,
                    properties("storm_hammer").sword(ToolMaterial.NETHERITE, 7.0F, -3.0F)
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Same formula: 1+4+8 gives 13 damage, and 4-2.7 gives 1.3 attacks per second.
     */
    public static final RegistryObject<Item> MONKEY_KING_STAFF = ITEMS.register("monkey_king_staff",
            () -> new MonkeyKingStaffItem(properties("monkey_king_staff")
                    .sword(ToolMaterial.NETHERITE, 8.0F, -2.7F)
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .fireResistant()
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    public static final RegistryObject<Item> INFERNAL_CORE = ITEMS.register("infernal_core",
            () -> new InfernalCoreItem(properties("infernal_core").stacksTo(1).rarity(Rarity.EPIC).fireResistant()
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    public static final RegistryObject<Item> INFERNAL_KEY = ITEMS.register("infernal_key",
            () -> new InfernalKeyItem(properties("infernal_key").stacksTo(1).rarity(Rarity.EPIC).fireResistant()
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * spawnEgg binds the egg to the entity type. The type is fetched with get() inside the
     * supplier, so it is resolved only when items are registered.
     */
    public static final RegistryObject<Item> INFERNAL_TYRANT_SPAWN_EGG = ITEMS.register("infernal_tyrant_spawn_egg",
            () -> new SpawnEggItem(properties("infernal_tyrant_spawn_egg")
                    .spawnEgg(DayunEntities.INFERNAL_TYRANT.get())
                    .rarity(Rarity.EPIC)));

    public static final RegistryObject<Item> EMBER_WARDEN_SPAWN_EGG = ITEMS.register("ember_warden_spawn_egg",
            () -> new SpawnEggItem(properties("ember_warden_spawn_egg")
                    .spawnEgg(DayunEntities.EMBER_WARDEN.get())
                    .rarity(Rarity.EPIC)));

    public static final RegistryObject<Item> ASH_REAPER_SPAWN_EGG = ITEMS.register("ash_reaper_spawn_egg",
            () -> new SpawnEggItem(properties("ash_reaper_spawn_egg")
                    .spawnEgg(DayunEntities.ASH_REAPER.get())
                    .rarity(Rarity.EPIC)));

    public static final RegistryObject<Item> LAVA_BEHEMOTH_SPAWN_EGG = ITEMS.register("lava_behemoth_spawn_egg",
            () -> new SpawnEggItem(properties("lava_behemoth_spawn_egg")
                    .spawnEgg(DayunEntities.LAVA_BEHEMOTH.get())
                    .rarity(Rarity.EPIC)));

    /**
     * Netherite helmet values: 3 armour, 3 toughness and 11×37=407 durability. Power.CROWN is
     * passed on to ArtifactArmorItem.
     */
    public static final RegistryObject<Item> INFERNAL_CROWN = ITEMS.register("infernal_crown",
            () -> new ArtifactArmorItem(ArtifactArmorItem.Power.CROWN,
                    properties("infernal_crown").humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.HELMET)
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Netherite chestplate values: 8 armour and 16×37=592 durability.
     */
    public static final RegistryObject<Item> MOLTEN_CORE_CHESTPLATE =
            ITEMS.register("molten_core_chestplate",
                    () -> new ArtifactArmorItem(ArtifactArmorItem.Power.CHESTPLATE,
                            properties("molten_core_chestplate").humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.CHESTPLATE)
                                    .rarity(Rarity.EPIC)
                                    .fireResistant()
                                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Netherite leggings values: 6 armour and 15×37=555 durability.
     */
    public static final RegistryObject<Item> ASHEN_GREAVES = ITEMS.register("ashen_greaves",
            () -> new ArtifactArmorItem(ArtifactArmorItem.Power.GREAVES,
                    properties("ashen_greaves").humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.LEGGINGS)
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Netherite boots values: 3 armour and 13×37=481 durability.
     */
    public static final RegistryObject<Item> INFERNAL_WAR_BOOTS = ITEMS.register("infernal_war_boots",
            () -> new ArtifactArmorItem(ArtifactArmorItem.Power.BOOTS,
                    properties("infernal_war_boots").humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.BOOTS)
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    private DayunItems() {
    }

    /**
     * Run this once during mod setup. The tab listener is added to the event's static BUS, so a
     * second call would add a second listener.
     */
    public static void register(BusGroup modBusGroup) {
        ITEMS.register(modBusGroup);
        BuildCreativeModeTabContentsEvent.BUS.addListener(DayunItems::addCreativeItems);
    }

    /**
     * Every caller passes the same path it uses as the ITEMS.register name, so setId matches the
     * item's registry key.
     */
    private static Item.Properties properties(String path) {
        return new Item.Properties().setId(ITEMS.key(path));
    }

    /**
     * The event fires once per tab being built. Each if compares that tab's key against one
     * vanilla tab, so an item listed under several checks appears in each of those tabs.
     */
    private static void addCreativeItems(BuildCreativeModeTabContentsEvent event) {
        // Ingredients gets the book, insurance, core and key.
        if (event.getTabKey().equals(CreativeModeTabs.INGREDIENTS)) {
            event.accept(DAYUN_BOOK);
            event.accept(INSURANCE);
            event.accept(INFERNAL_CORE);
            event.accept(INFERNAL_KEY);
        }

        // The weapons, minecart, glove and armour pieces are placed together in Tools and
        // Utilities.
        if (event.getTabKey().equals(CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            event.accept(DAYUN_MINECART);
            event.accept(SLAP_GLOVE);
            event.accept(INFERNAL_CLEAVER);
            event.accept(STORM_HAMMER);
            event.accept(MONKEY_KING_STAFF);
            event.accept(INFERNAL_CROWN);
            event.accept(MOLTEN_CORE_CHESTPLATE);
            event.accept(ASHEN_GREAVES);
            event.accept(INFERNAL_WAR_BOOTS);
        }

        // Only the lucky blocks go into two vanilla tabs, Functional Blocks and Building Blocks.
        if (event.getTabKey().equals(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                || event.getTabKey().equals(CreativeModeTabs.BUILDING_BLOCKS)) {
            event.accept(LUCKY_BLOCK);
            event.accept(SUPER_LUCKY_BLOCK);
        }

        // The four eggs match the four monster types that receive attributes in DayunEntities.
        if (event.getTabKey().equals(CreativeModeTabs.SPAWN_EGGS)) {
            event.accept(INFERNAL_TYRANT_SPAWN_EGG);
            event.accept(EMBER_WARDEN_SPAWN_EGG);
            event.accept(ASH_REAPER_SPAWN_EGG);
            event.accept(LAVA_BEHEMOTH_SPAWN_EGG);
        }
    }
}
