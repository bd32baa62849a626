/*
 * Summons and dismisses at most one nimbus cloud per player on the server, tracking each player's
 * cloud in a static map keyed by UUID. toggle asks a live cloud (tracked, or the one being ridden)
 * to begin dismissal. Otherwise, if the player is alive and holding the staff, it spawns a new
 * cloud near them. The cloud entity reports its own removal through cloudRemoved, and logout
 * discards the player's cloud. register must run once to hook the mount and logout listeners.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.entity.NimbusCloudEntity;
import com.belbevo.dayun.registry.DayunEntities;
import com.belbevo.dayun.registry.DayunItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class NimbusCloudSystem {

    /**
     * Held in memory only, so it is empty after a restart; toggle's ridden-vehicle fallback covers
     * clouds it does not know about.
     */
    private static final Map<UUID, NimbusCloudEntity> ACTIVE_CLOUDS = new HashMap<>();

    private NimbusCloudSystem() {
    }

    public static void register() {
        EntityMountEvent.BUS.addListener(NimbusCloudSystem::onEntityMount);
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(event -> removeFor(event.getEntity().getUUID()));
    }

    public static void toggle(ServerPlayer player) {
        NimbusCloudEntity existing = ACTIVE_CLOUDS.get(player.getUUID());
        if (existing == null && player.getVehicle() instanceof NimbusCloudEntity ridden) {
            existing = ridden;
        }

        if (existing != null && !existing.isRemoved()) {
            existing.beginDismissal();
            return;
        }
        // Drops a stale entry whose cloud is already removed before deciding whether to spawn a
        // new one.
        ACTIVE_CLOUDS.remove(player.getUUID());

        if (!player.isAlive() || !player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            return;
        }

        MonkeyKingStaffSystem.cancelPillarForNimbus(player);

        NimbusCloudEntity cloud = new NimbusCloudEntity(DayunEntities.NIMBUS_CLOUD.get(), player.level());
        cloud.setOwner(player);
        // A rescue cloud is summoned when the player is airborne and has fallen at least 3 blocks,
        // or is moving down faster than 0.42 blocks per tick.
        boolean emergencyCatch = !player.onGround()
                && (player.fallDistance >= 3.0F || player.getDeltaMovement().y() < -0.42D);
        cloud.setEmergencyCatch(emergencyCatch);

        // Horizontal unit vectors from yaw. At yaw 0, behind is (0,0,-1) and side is (1,0,0).
        double yaw = Math.toRadians(player.getYRot());
        Vec3 behind = new Vec3(Math.sin(yaw), 0.0D, -Math.cos(yaw));
        Vec3 side = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw));
        // A rescue cloud appears close and below (4 back, 1 aside, 1.5 down) to catch the fall. A
        // normal summon appears farther and above (9 back, 3.5 aside, 3.2 up).
        Vec3 spawn = emergencyCatch
                ? player.position().add(behind.scale(4.0D)).add(side.scale(1.0D)).add(0.0D, -1.5D, 0.0D)
                : player.position().add(behind.scale(9.0D)).add(side.scale(3.5D)).add(0.0D, 3.2D, 0.0D);
        cloud.setPos(spawn.x, spawn.y, spawn.z);
        player.level().addFreshEntity(cloud);
        ACTIVE_CLOUDS.put(player.getUUID(), cloud);
        player.sendOverlayMessage(Component.translatable(emergencyCatch
                ? "message.dayun.nimbus_rescue"
                : "message.dayun.nimbus_called"));
    }

    public static void cloudRemoved(UUID owner, NimbusCloudEntity cloud) {
        // The two-argument remove only clears the entry if it still maps to this cloud, so an old
        // cloud's removal cannot untrack a newer one.
        ACTIVE_CLOUDS.remove(owner, cloud);
    }

    private static void removeFor(UUID playerId) {
        NimbusCloudEntity cloud = ACTIVE_CLOUDS.remove(playerId);
        if (cloud != null && !cloud.isRemoved()) {
            cloud.discard();
        }
    }

    // Blocks dismounting a cloud unless it is being dismissed
    private static boolean onEntityMount(EntityMountEvent event) {
        // Mounting, client-side events and any vehicle other than a cloud all return false; only a
        // dismount from a cloud that is not dismissing returns true.
        return event.isDismounting()
                && !event.getLevel().isClientSide()
                && event.getEntityBeingMounted() instanceof NimbusCloudEntity cloud
                && !cloud.isDismissing();
    }
}
