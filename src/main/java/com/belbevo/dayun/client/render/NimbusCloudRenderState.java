/*
 * Render state adding one yaw field for the nimbus cloud.
 */
package com.belbevo.dayun.client.render;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public final class NimbusCloudRenderState extends EntityRenderState {
    public float yRot;
}
