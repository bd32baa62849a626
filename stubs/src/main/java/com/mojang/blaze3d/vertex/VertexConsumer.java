// Stand-in for Minecraft 26.1's vertex sink, for running the dayun mod without the game.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f position = pose.pose().transformPosition(new Vector3f(x, y, z));
        return addVertex(position.x(), position.y(), position.z());
    }

    /**
     * Uses the position matrix, not the game's separate normal matrix, so non-uniform scales turn
     * normals differently.
     */
    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f normal = pose.pose().transformDirection(new Vector3f(x, y, z)).normalize();
        return setNormal(normal.x(), normal.y(), normal.z());
    }
}
