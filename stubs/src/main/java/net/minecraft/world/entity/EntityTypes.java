// Stand-in for the vanilla entity type constants (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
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
import net.minecraft.world.entity.monster.Monster;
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

import static net.minecraft.world.entity.MobCategory.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

public final class EntityTypes {
    /**
     * Default attributes are kept here as suppliers keyed by type, filled only by living();
     * vanilla holds them in a fixed table in DefaultAttributes instead.
     */
    private static final Map<EntityType<? extends LivingEntity>, Supplier<AttributeSupplier.Builder>> ATTRIBUTES =
            new LinkedHashMap<>();

    /**
     * The player is registered through register(), not living(), so it gets no ATTRIBUTES entry
     * and vanillaAttributes() has no player row, whereas vanilla's default attribute table lists
     * the player.
     */
    public static final EntityType<Player> PLAYER = register("player",
            EntityType.Builder.<Player>of((type, level) -> null, MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MISC, false, 0.25F, 0.25F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB =
            register("experience_orb", ExperienceOrb::new, MISC, false, 0.5F, 0.5F);
    public static final EntityType<PrimedTnt> TNT = register("tnt", PrimedTnt::new, MISC, true, 0.98F, 0.98F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT =
            register("lightning_bolt", LightningBolt::new, MISC, false, 0.0F, 0.0F);
    public static final EntityType<Display.ItemDisplay> ITEM_DISPLAY =
            register("item_display", Display.ItemDisplay::new, MISC, false, 0.0F, 0.0F);
    public static final EntityType<Minecart> MINECART = register("minecart", Minecart::new, MISC, false, 0.98F, 0.7F);
    public static final EntityType<LargeFireball> FIREBALL =
            register("fireball", LargeFireball::new, MISC, false, 1.0F, 1.0F);
    public static final EntityType<SmallFireball> SMALL_FIREBALL =
            register("small_fireball", SmallFireball::new, MISC, false, 0.3125F, 0.3125F);
    public static final EntityType<WitherSkull> WITHER_SKULL =
            register("wither_skull", WitherSkull::new, MISC, false, 0.3125F, 0.3125F);
    public static final EntityType<DragonFireball> DRAGON_FIREBALL =
            register("dragon_fireball", DragonFireball::new, MISC, false, 1.0F, 1.0F);

    public static final EntityType<Creeper> CREEPER = living("creeper", Creeper::new, MONSTER, false, 0.6F, 1.7F,
            () -> Monster.createMonsterAttributes().add(MOVEMENT_SPEED, 0.25D));
    public static final EntityType<Blaze> BLAZE = living("blaze", Blaze::new, MONSTER, true, 0.6F, 1.8F,
            () -> Monster.createMonsterAttributes().add(ATTACK_DAMAGE, 6.0D).add(MOVEMENT_SPEED, 0.23D)
                    .add(FOLLOW_RANGE, 48.0D));
    public static final EntityType<Slime> SLIME = living("slime", Slime::new, MONSTER, false, 0.52F, 0.52F,
            () -> Mob.createMobAttributes().add(MOVEMENT_SPEED, 0.3D));
    public static final EntityType<MagmaCube> MAGMA_CUBE = living("magma_cube", MagmaCube::new, MONSTER, true, 0.52F,
            0.52F, () -> Mob.createMobAttributes().add(MOVEMENT_SPEED, 0.2D));
    /**
     * The zombie builder here stops at armour; vanilla's zombie attributes also add the
     * spawn-reinforcements-chance attribute.
     */
    public static final EntityType<Zombie> ZOMBIE = living("zombie", Zombie::new, MONSTER, false, 0.6F, 1.95F,
            () -> Monster.createMonsterAttributes().add(FOLLOW_RANGE, 35.0D).add(MOVEMENT_SPEED, 0.23D)
                    .add(ATTACK_DAMAGE, 3.0D).add(ARMOR, 2.0D));
    public static final EntityType<Skeleton> SKELETON = living("skeleton", Skeleton::new, MONSTER, false, 0.6F, 1.99F,
            () -> Monster.createMonsterAttributes().add(MOVEMENT_SPEED, 0.25D));
    public static final EntityType<Stray> STRAY = living("stray", Stray::new, MONSTER, false, 0.6F, 1.99F,
            () -> Monster.createMonsterAttributes().add(MOVEMENT_SPEED, 0.25D));
    public static final EntityType<Bogged> BOGGED = living("bogged", Bogged::new, MONSTER, false, 0.6F, 1.99F,
            () -> Monster.createMonsterAttributes().add(MOVEMENT_SPEED, 0.25D).add(MAX_HEALTH, 16.0D));
    public static final EntityType<WitherSkeleton> WITHER_SKELETON =
            living("wither_skeleton", WitherSkeleton::new, MONSTER, true, 0.7F, 2.4F,
                    () -> Monster.createMonsterAttributes().add(MOVEMENT_SPEED, 0.25D).add(ATTACK_DAMAGE, 4.0D));
    public static final EntityType<Witch> WITCH = living("witch", Witch::new, MONSTER, false, 0.6F, 1.95F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 26.0D).add(MOVEMENT_SPEED, 0.25D));
    public static final EntityType<Ravager> RAVAGER = living("ravager", Ravager::new, MONSTER, false, 1.95F, 2.2F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 100.0D).add(MOVEMENT_SPEED, 0.3D)
                    .add(KNOCKBACK_RESISTANCE, 0.75D).add(ATTACK_DAMAGE, 12.0D).add(ATTACK_KNOCKBACK, 1.5D)
                    .add(FOLLOW_RANGE, 32.0D).add(STEP_HEIGHT, 1.0D));
    public static final EntityType<Ghast> GHAST = living("ghast", Ghast::new, MONSTER, true, 4.0F, 4.0F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 10.0D).add(FOLLOW_RANGE, 100.0D));
    public static final EntityType<Phantom> PHANTOM = living("phantom", Phantom::new, MONSTER, false, 0.9F, 0.5F,
            Monster::createMonsterAttributes);
    public static final EntityType<Vex> VEX = living("vex", Vex::new, MONSTER, true, 0.4F, 0.8F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 14.0D).add(ATTACK_DAMAGE, 4.0D));
    public static final EntityType<Shulker> SHULKER = living("shulker", Shulker::new, MONSTER, true, 1.0F, 1.0F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 30.0D));
    public static final EntityType<EnderMan> ENDERMAN = living("enderman", EnderMan::new, MONSTER, false, 0.6F, 2.9F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 40.0D).add(MOVEMENT_SPEED, 0.3D)
                    .add(ATTACK_DAMAGE, 7.0D).add(FOLLOW_RANGE, 64.0D).add(STEP_HEIGHT, 1.0D));
    public static final EntityType<Spider> SPIDER = living("spider", Spider::new, MONSTER, false, 1.4F, 0.9F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 16.0D).add(MOVEMENT_SPEED, 0.3D));
    public static final EntityType<CaveSpider> CAVE_SPIDER = living("cave_spider", CaveSpider::new, MONSTER, false,
            0.7F, 0.5F, () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 12.0D).add(MOVEMENT_SPEED, 0.3D));
    public static final EntityType<Warden> WARDEN = living("warden", Warden::new, MONSTER, true, 0.9F, 2.9F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 500.0D).add(MOVEMENT_SPEED, 0.3D)
                    .add(KNOCKBACK_RESISTANCE, 1.0D).add(ATTACK_KNOCKBACK, 1.5D).add(ATTACK_DAMAGE, 30.0D)
                    .add(FOLLOW_RANGE, 24.0D));
    public static final EntityType<WitherBoss> WITHER = living("wither", WitherBoss::new, MONSTER, true, 0.9F, 3.5F,
            () -> Monster.createMonsterAttributes().add(MAX_HEALTH, 300.0D).add(MOVEMENT_SPEED, 0.6D)
                    .add(FLYING_SPEED, 0.6D).add(FOLLOW_RANGE, 40.0D).add(ARMOR, 4.0D));
    public static final EntityType<EnderDragon> ENDER_DRAGON = living("ender_dragon", EnderDragon::new, MONSTER, true,
            16.0F, 8.0F, () -> Mob.createMobAttributes().add(MAX_HEALTH, 200.0D));

    public static final EntityType<IronGolem> IRON_GOLEM = living("iron_golem", IronGolem::new, MISC, false, 1.4F, 2.7F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 100.0D).add(MOVEMENT_SPEED, 0.25D)
                    .add(KNOCKBACK_RESISTANCE, 1.0D).add(ATTACK_DAMAGE, 15.0D).add(STEP_HEIGHT, 1.0D));
    public static final EntityType<Parrot> PARROT = living("parrot", Parrot::new, CREATURE, false, 0.5F, 0.9F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 6.0D).add(FLYING_SPEED, 0.4D).add(MOVEMENT_SPEED, 0.2D));
    public static final EntityType<Goat> GOAT = living("goat", Goat::new, CREATURE, false, 0.9F, 1.3F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 10.0D).add(MOVEMENT_SPEED, 0.2D).add(ATTACK_DAMAGE, 2.0D));
    public static final EntityType<Bee> BEE = living("bee", Bee::new, CREATURE, false, 0.7F, 0.6F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 10.0D).add(FLYING_SPEED, 0.6D).add(MOVEMENT_SPEED, 0.3D)
                    .add(ATTACK_DAMAGE, 2.0D).add(FOLLOW_RANGE, 48.0D));
    public static final EntityType<Rabbit> RABBIT = living("rabbit", Rabbit::new, CREATURE, false, 0.49F, 0.6F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 3.0D).add(MOVEMENT_SPEED, 0.3D).add(ATTACK_DAMAGE, 3.0D));
    public static final EntityType<Allay> ALLAY = living("allay", Allay::new, CREATURE, false, 0.35F, 0.6F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 20.0D).add(FLYING_SPEED, 0.1D).add(MOVEMENT_SPEED, 0.1D)
                    .add(ATTACK_DAMAGE, 2.0D).add(FOLLOW_RANGE, 48.0D));
    public static final EntityType<HappyGhast> HAPPY_GHAST = living("happy_ghast", HappyGhast::new, CREATURE, false,
            4.0F, 4.0F, () -> Mob.createMobAttributes().add(MAX_HEALTH, 20.0D).add(FLYING_SPEED, 0.05D)
                    .add(MOVEMENT_SPEED, 0.05D));
    public static final EntityType<Bat> BAT = living("bat", Bat::new, AMBIENT, false, 0.5F, 0.9F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 6.0D));
    public static final EntityType<Pig> PIG = living("pig", Pig::new, CREATURE, false, 0.9F, 0.9F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 10.0D).add(MOVEMENT_SPEED, 0.25D));
    public static final EntityType<Cow> COW = living("cow", Cow::new, CREATURE, false, 0.9F, 1.4F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 10.0D).add(MOVEMENT_SPEED, 0.2D));
    public static final EntityType<Sheep> SHEEP = living("sheep", Sheep::new, CREATURE, false, 0.9F, 1.3F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 8.0D).add(MOVEMENT_SPEED, 0.23D));
    public static final EntityType<Chicken> CHICKEN = living("chicken", Chicken::new, CREATURE, false, 0.4F, 0.7F,
            () -> Mob.createMobAttributes().add(MAX_HEALTH, 4.0D).add(MOVEMENT_SPEED, 0.25D));

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(id));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityType.EntityFactory<T> factory,
            MobCategory category, boolean fireImmune, float width, float height) {
        EntityType.Builder<T> builder = EntityType.Builder.of(factory, category).sized(width, height);
        return register(id, fireImmune ? builder.fireImmune() : builder);
    }

    private static <T extends LivingEntity> EntityType<T> living(String id, EntityType.EntityFactory<T> factory,
            MobCategory category, boolean fireImmune, float width, float height,
            Supplier<AttributeSupplier.Builder> attributes) {
        EntityType<T> type = register(id, factory, category, fireImmune, width, height);
        ATTRIBUTES.put(type, attributes);
        return type;
    }

    /**
     * Each call runs every supplier again and builds a new AttributeSupplier per type in
     * registration order, so two calls return equal but separate maps; vanilla builds its default
     * attribute map once.
     */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanillaAttributes() {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> built = new LinkedHashMap<>();
        ATTRIBUTES.forEach((type, supplier) -> built.put(type, supplier.get().build()));
        return built;
    }
}
