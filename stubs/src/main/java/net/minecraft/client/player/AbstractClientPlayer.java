// Stand-in for Minecraft 26.1's client-side player base, for running the dayun mod without the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private boolean creative;
    private boolean spectator;
    private Entity sourceVehicle;

    protected AbstractClientPlayer(ClientLevel level, Player source) {
        super(level, source.getName().getString(), source.getUUID());
        mirror(source);
    }

    @Override
    public boolean isSpectator() {
        return spectator;
    }

    @Override
    public boolean isCreative() {
        return creative;
    }

    /**
     * Not in the game's class: copies id, positions, rotations, swing, pose, held-item copies and
     * mode flags from source; only when the source's vehicle changes is the ride replaced by a new
     * same-type entity with its id and position.
     */
    public void mirror(Player source) {
        setId(source.getId());
        xo = source.xo;
        yo = source.yo;
        zo = source.zo;
        xOld = source.xOld;
        yOld = source.yOld;
        zOld = source.zOld;
        setPos(source.getX(), source.getY(), source.getZ());
        yRotO = source.yRotO;
        setYRot(source.getYRot());
        setXRot(source.getXRot());
        setYHeadRot(source.getYHeadRot());
        setYBodyRot(source.yBodyRot);
        setDeltaMovement(source.getDeltaMovement());
        setOnGround(source.onGround());
        tickCount = source.tickCount;
        swinging = source.swinging;
        attackAnim = source.attackAnim;
        oAttackAnim = source.oAttackAnim;
        setPose(source.getPose());
        setItemInHand(InteractionHand.MAIN_HAND, source.getMainHandItem().copy());
        setItemInHand(InteractionHand.OFF_HAND, source.getOffhandItem().copy());
        creative = source.isCreative();
        spectator = source.isSpectator();
        if (source.getVehicle() != sourceVehicle) {
            sourceVehicle = source.getVehicle();
            if (isPassenger()) {
                stopRiding();
            }
            if (sourceVehicle != null) {
                Entity copy = sourceVehicle.getType().create(level(), EntitySpawnReason.LOAD);
                copy.setId(sourceVehicle.getId());
                copy.setPos(sourceVehicle.position());
                startRiding(copy, true);
            }
        }
    }
}
