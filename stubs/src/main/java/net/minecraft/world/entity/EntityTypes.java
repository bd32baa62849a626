// Stand-in for the vanilla entity type constants (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.animal.parrot.Parrot;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.rabbit.Rabbit;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.cubemob.MagmaCube;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.monster.skeleton.Bogged;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.entity.vehicle.minecart.Minecart;

public final class EntityTypes {
    private static final Map<EntityType<? extends LivingEntity>, Supplier<AttributeSupplier.Builder>> ATTRIBUTES =
            new LinkedHashMap<>();
    private static final Map<String, List<EntityType<?>>> TAGS = new LinkedHashMap<>();

    public static final EntityType<Player> PLAYER = register("player",
            EntityType.Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));

    public static final EntityType<ItemEntity> ITEM = register("item",
            EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb",
            EntityType.Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<PrimedTnt> TNT = register("tnt",
            EntityType.Builder.<PrimedTnt>of(PrimedTnt::new, MobCategory.MISC).fireImmune().sized(0.98F, 0.98F));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt",
            EntityType.Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<Display.ItemDisplay> ITEM_DISPLAY = register("item_display",
            EntityType.Builder.<Display.ItemDisplay>of(Display.ItemDisplay::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<Minecart> MINECART = register("minecart",
            EntityType.Builder.<Minecart>of(Minecart::new, MobCategory.MISC).sized(0.98F, 0.7F));
    public static final EntityType<LargeFireball> FIREBALL = register("fireball",
            EntityType.Builder.<LargeFireball>of(LargeFireball::new, MobCategory.MISC).sized(1.0F, 1.0F));
    public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball",
            EntityType.Builder.<SmallFireball>of(SmallFireball::new, MobCategory.MISC).sized(0.3125F, 0.3125F));
    public static final EntityType<WitherSkull> WITHER_SKULL = register("wither_skull",
            EntityType.Builder.<WitherSkull>of(WitherSkull::new, MobCategory.MISC).sized(0.3125F, 0.3125F));
    public static final EntityType<DragonFireball> DRAGON_FIREBALL = register("dragon_fireball",
            EntityType.Builder.<DragonFireball>of(DragonFireball::new, MobCategory.MISC).sized(1.0F, 1.0F));

    public static final EntityType<Creeper> CREEPER = living("creeper",
            EntityType.Builder.<Creeper>of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F), Creeper::createAttributes);
    public static final EntityType<Blaze> BLAZE = living("blaze",
            EntityType.Builder.<Blaze>of(Blaze::new, MobCategory.MONSTER).fireImmune().sized(0.6F, 1.8F),
            Blaze::createAttributes, "fall_damage_immune");
    public static final EntityType<Slime> SLIME = living("slime",
            EntityType.Builder.<Slime>of(Slime::new, MobCategory.MONSTER).sized(0.52F, 0.52F), Slime::createAttributes);
    public static final EntityType<MagmaCube> MAGMA_CUBE = living("magma_cube",
            EntityType.Builder.<MagmaCube>of(MagmaCube::new, MobCategory.MONSTER).fireImmune().sized(0.52F, 0.52F),
            MagmaCube::createAttributes, "fall_damage_immune");
    public static final EntityType<Zombie> ZOMBIE = living("zombie",
            EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F),
            Zombie::createAttributes, "burn_in_daylight", "can_breathe_under_water");
    public static final EntityType<Skeleton> SKELETON = living("skeleton",
            EntityType.Builder.<Skeleton>of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F),
            Skeleton::createAttributes, "burn_in_daylight", "can_breathe_under_water");
    public static final EntityType<Stray> STRAY = living("stray",
            EntityType.Builder.<Stray>of(Stray::new, MobCategory.MONSTER).sized(0.6F, 1.99F),
            Stray::createAttributes, "burn_in_daylight", "can_breathe_under_water", "freeze_immune_entity_types");
    public static final EntityType<Bogged> BOGGED = living("bogged",
            EntityType.Builder.<Bogged>of(Bogged::new, MobCategory.MONSTER).sized(0.6F, 1.99F),
            Bogged::createAttributes, "burn_in_daylight", "can_breathe_under_water");
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = living("wither_skeleton",
            EntityType.Builder.<WitherSkeleton>of(WitherSkeleton::new, MobCategory.MONSTER).fireImmune().sized(0.7F, 2.4F),
            WitherSkeleton::createAttributes, "can_breathe_under_water");
    public static final EntityType<Witch> WITCH = living("witch",
            EntityType.Builder.<Witch>of(Witch::new, MobCategory.MONSTER).sized(0.6F, 1.95F), Witch::createAttributes);
    public static final EntityType<Ravager> RAVAGER = living("ravager",
            EntityType.Builder.<Ravager>of(Ravager::new, MobCategory.MONSTER).sized(1.95F, 2.2F), Ravager::createAttributes);
    public static final EntityType<Ghast> GHAST = living("ghast",
            EntityType.Builder.<Ghast>of(Ghast::new, MobCategory.MONSTER).fireImmune().sized(4.0F, 4.0F),
            Ghast::createAttributes, "fall_damage_immune");
    public static final EntityType<Phantom> PHANTOM = living("phantom",
            EntityType.Builder.<Phantom>of(Phantom::new, MobCategory.MONSTER).sized(0.9F, 0.5F),
            Phantom::createAttributes, "fall_damage_immune", "burn_in_daylight", "can_breathe_under_water");
    public static final EntityType<Vex> VEX = living("vex",
            EntityType.Builder.<Vex>of(Vex::new, MobCategory.MONSTER).fireImmune().sized(0.4F, 0.8F), Vex::createAttributes);
    public static final EntityType<Shulker> SHULKER = living("shulker",
            EntityType.Builder.<Shulker>of(Shulker::new, MobCategory.MONSTER).fireImmune().sized(1.0F, 1.0F),
            Shulker::createAttributes, "fall_damage_immune");
    public static final EntityType<EnderMan> ENDERMAN = living("enderman",
            EntityType.Builder.<EnderMan>of(EnderMan::new, MobCategory.MONSTER).sized(0.6F, 2.9F), EnderMan::createAttributes);
    public static final EntityType<Spider> SPIDER = living("spider",
            EntityType.Builder.<Spider>of(Spider::new, MobCategory.MONSTER).sized(1.4F, 0.9F), Spider::createAttributes);
    public static final EntityType<CaveSpider> CAVE_SPIDER = living("cave_spider",
            EntityType.Builder.<CaveSpider>of(CaveSpider::new, MobCategory.MONSTER).sized(0.7F, 0.5F),
            CaveSpider::createAttributes);
    public static final EntityType<Warden> WARDEN = living("warden",
            EntityType.Builder.<Warden>of(Warden::new, MobCategory.MONSTER).fireImmune().sized(0.9F, 2.9F),
            Warden::createAttributes);
    public static final EntityType<WitherBoss> WITHER = living("wither",
            EntityType.Builder.<WitherBoss>of(WitherBoss::new, MobCategory.MONSTER).fireImmune().sized(0.9F, 3.5F),
            WitherBoss::createAttributes, "fall_damage_immune", "freeze_immune_entity_types", "can_breathe_under_water");
    public static final EntityType<EnderDragon> ENDER_DRAGON = living("ender_dragon",
            EntityType.Builder.<EnderDragon>of(EnderDragon::new, MobCategory.MONSTER).fireImmune().sized(16.0F, 8.0F),
            EnderDragon::createAttributes);

    public static final EntityType<IronGolem> IRON_GOLEM = living("iron_golem",
            EntityType.Builder.<IronGolem>of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F),
            IronGolem::createAttributes, "fall_damage_immune");
    public static final EntityType<Parrot> PARROT = living("parrot",
            EntityType.Builder.<Parrot>of(Parrot::new, MobCategory.CREATURE).sized(0.5F, 0.9F),
            Parrot::createAttributes, "fall_damage_immune");
    public static final EntityType<Goat> GOAT = living("goat",
            EntityType.Builder.<Goat>of(Goat::new, MobCategory.CREATURE).sized(0.9F, 1.3F), Goat::createAttributes);
    public static final EntityType<Bee> BEE = living("bee",
            EntityType.Builder.<Bee>of(Bee::new, MobCategory.CREATURE).sized(0.7F, 0.6F),
            Bee::createAttributes, "fall_damage_immune");
    public static final EntityType<Rabbit> RABBIT = living("rabbit",
            EntityType.Builder.<Rabbit>of(Rabbit::new, MobCategory.CREATURE).sized(0.49F, 0.6F), Rabbit::createAttributes);
    public static final EntityType<Allay> ALLAY = living("allay",
            EntityType.Builder.<Allay>of(Allay::new, MobCategory.CREATURE).sized(0.35F, 0.6F),
            Allay::createAttributes, "fall_damage_immune");
    public static final EntityType<HappyGhast> HAPPY_GHAST = living("happy_ghast",
            EntityType.Builder.<HappyGhast>of(HappyGhast::new, MobCategory.CREATURE).sized(4.0F, 4.0F),
            HappyGhast::createAttributes, "fall_damage_immune");
    public static final EntityType<Bat> BAT = living("bat",
            EntityType.Builder.<Bat>of(Bat::new, MobCategory.AMBIENT).sized(0.5F, 0.9F),
            Bat::createAttributes, "fall_damage_immune");
    public static final EntityType<Pig> PIG = living("pig",
            EntityType.Builder.<Pig>of(Pig::new, MobCategory.CREATURE).sized(0.9F, 0.9F), Pig::createAttributes);
    public static final EntityType<Cow> COW = living("cow",
            EntityType.Builder.<Cow>of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F), Cow::createAttributes);
    public static final EntityType<Sheep> SHEEP = living("sheep",
            EntityType.Builder.<Sheep>of(Sheep::new, MobCategory.CREATURE).sized(0.9F, 1.3F), Sheep::createAttributes);
    public static final EntityType<Chicken> CHICKEN = living("chicken",
            EntityType.Builder.<Chicken>of(Chicken::new, MobCategory.CREATURE).sized(0.4F, 0.7F),
            Chicken::createAttributes, "fall_damage_immune");

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(id));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    private static <T extends LivingEntity> EntityType<T> living(String id, EntityType.Builder<T> builder,
            Supplier<AttributeSupplier.Builder> attributes, String... tags) {
        EntityType<T> type = register(id, builder);
        ATTRIBUTES.put(type, attributes);
        for (String tag : tags) {
            TAGS.computeIfAbsent(tag, ignored -> new ArrayList<>()).add(type);
        }
        return type;
    }

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanillaAttributes() {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> built = new LinkedHashMap<>();
        ATTRIBUTES.forEach((type, supplier) -> built.put(type, supplier.get().build()));
        return built;
    }
}
