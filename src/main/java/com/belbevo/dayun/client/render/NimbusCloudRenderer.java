/*
 * Draws the cloud entity as seven flat-shaded boxes plus two translucent textured panels, all
 * turned to the entity's interpolated yaw. extractRenderState stores that yaw in the render state,
 * and submit reads it and queues two custom-geometry batches that share one texture. box, face and
 * solidVertex turn each box into six quads whose vertices all sample one fixed texture point.
 * texturedSide and texturedVertex each emit one quad that maps the whole texture.
 */
package com.belbevo.dayun.client.render;

import com.belbevo.dayun.Dayun;
import com.belbevo.dayun.entity.NimbusCloudEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

public final class NimbusCloudRenderer extends EntityRenderer<NimbusCloudEntity, NimbusCloudRenderState> {
    /**
     * Both render types use the same texture: the cutout one carries the opaque boxes, and the
     * translucent one the two panels whose vertex alpha is below 255.
     */
    private static final RenderType SOLID_CLOUD =
            RenderTypes.entityCutout(Dayun.id("textures/entity/nimbus_cloud.png"));
    private static final RenderType CLOUD_DETAIL =
            RenderTypes.entityTranslucent(Dayun.id("textures/entity/nimbus_cloud.png"));
    /**
     * Every solid-box vertex samples this one texture coordinate, so each box shows a single texel
     * tinted by its vertex color rather than any texture detail.
     */
    private static final float SOLID_U = 0.5F;
    private static final float SOLID_V = 0.38F;

    public NimbusCloudRenderer(EntityRendererProvider.Context context) {
        super(context);
        shadowRadius = 1.05F;
        shadowStrength = 0.28F;
    }

    @Override
    public void submit(NimbusCloudRenderState state, PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        // Pushing first keeps the lift and rotation on the cloud geometry only; popping before
        // super.submit hands the superclass the stack as it arrived.
        poseStack.pushPose();
        poseStack.translate(0.0F, 0.12F, 0.0F);
        // The yaw is negated, so a yRot of 90 turns the geometry by -90 degrees around +Y.
        poseStack.mulPose(Axis.YP.rotationDegrees(-state.yRot));
        // Each box is given as min corner, max corner, RGBA and packed light; the first, lowest
        // box takes the darkest tint and the rest rise above it in lighter ones.
        submitNodeCollector.submitCustomGeometry(poseStack, SOLID_CLOUD, (pose, buffer) -> {
            box(buffer, pose, -1.38F, -0.32F, -0.68F, 1.38F, -0.06F, 0.68F,
                    255, 190, 42, 255, state.lightCoords);
            box(buffer, pose, -1.18F, -0.20F, -0.58F, 1.18F, 0.14F, 0.58F,
                    255, 250, 218, 255, state.lightCoords);
            box(buffer, pose, -1.42F, -0.16F, -0.44F, -0.48F, 0.25F, 0.44F,
                    255, 248, 207, 255, state.lightCoords);
            box(buffer, pose, 0.42F, -0.15F, -0.52F, 1.38F, 0.24F, 0.52F,
                    255, 248, 207, 255, state.lightCoords);
            box(buffer, pose, -0.62F, -0.09F, -0.50F, 0.46F, 0.38F, 0.50F,
                    255, 255, 239, 255, state.lightCoords);
            box(buffer, pose, -0.70F, -0.17F, -0.82F, 0.20F, 0.18F, -0.12F,
                    255, 251, 223, 255, state.lightCoords);
            box(buffer, pose, -0.10F, -0.16F, 0.10F, 0.76F, 0.20F, 0.82F,
                    255, 251, 223, 255, state.lightCoords);
        });
        // The panels sit at z = +0.835 and -0.835, just past the boxes' farthest z of 0.82, each
        // facing outward with alpha 238 so the translucent type blends them slightly.
        submitNodeCollector.submitCustomGeometry(poseStack, CLOUD_DETAIL, (pose, buffer) -> {
            texturedSide(buffer, pose, -1.48F, -0.38F, 1.48F, 0.48F, 0.835F,
                    false, 255, 255, 255, 238, state.lightCoords);
            texturedSide(buffer, pose, -1.48F, -0.38F, 1.48F, 0.48F, -0.835F,
                    true, 255, 255, 255, 238, state.lightCoords);
        });
        poseStack.popPose();
        super.submit(state, poseStack, submitNodeCollector, camera);
    }

    @Override
    public NimbusCloudRenderState createRenderState() {
        return new NimbusCloudRenderState();
    }

    @Override
    public void extractRenderState(NimbusCloudEntity entity, NimbusCloudRenderState state,
            float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // rotLerp blends the short way around the circle: going from 350 to 10 degrees at
        // partialTick 0.5 gives 360, not 180.
        state.yRot = Mth.rotLerp(partialTick, entity.yRotO, entity.getYRot());
    }

    /**
     * Each face lists its corners counterclockwise as seen from the side its normal points to, so
     * winding and normal agree on all six faces.
     */
    private static void box(VertexConsumer buffer, PoseStack.Pose pose,
            float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
            int red, int green, int blue, int alpha, int light) {
        face(buffer, pose, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ,
                0.0F, 0.0F, 1.0F, red, green, blue, alpha, light);
        face(buffer, pose, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ,
                0.0F, 0.0F, -1.0F, red, green, blue, alpha, light);
        face(buffer, pose, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ,
                1.0F, 0.0F, 0.0F, red, green, blue, alpha, light);
        face(buffer, pose, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ,
                -1.0F, 0.0F, 0.0F, red, green, blue, alpha, light);
        face(buffer, pose, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ,
                0.0F, 1.0F, 0.0F, red, green, blue, alpha, light);
        face(buffer, pose, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ,
                0.0F, -1.0F, 0.0F, red, green, blue, alpha, light);
    }

    /**
     * Vertices are written in exactly the order given, which sets the winding, so callers must
     * pass corners already in sequence; all four share one normal and color.
     */
    private static void face(VertexConsumer buffer, PoseStack.Pose pose,
            float x0, float y0, float z0, float x1, float y1, float z1,
            float x2, float y2, float z2, float x3, float y3, float z3,
            float normalX, float normalY, float normalZ,
            int red, int green, int blue, int alpha, int light) {
        solidVertex(buffer, pose, x0, y0, z0, normalX, normalY, normalZ, red, green, blue, alpha, light);
        solidVertex(buffer, pose, x1, y1, z1, normalX, normalY, normalZ, red, green, blue, alpha, light);
        solidVertex(buffer, pose, x2, y2, z2, normalX, normalY, normalZ, red, green, blue, alpha, light);
        solidVertex(buffer, pose, x3, y3, z3, normalX, normalY, normalZ, red, green, blue, alpha, light);
    }

    private static void solidVertex(VertexConsumer buffer, PoseStack.Pose pose,
            float x, float y, float z, float normalX, float normalY, float normalZ,
            int red, int green, int blue, int alpha, int light) {
        buffer.addVertex(pose, x, y, z)
                .setColor(red, green, blue, alpha)
                .setUv(SOLID_U, SOLID_V)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, normalX, normalY, normalZ);
    }

    /**
     * Maps the full texture onto one quad in a constant-z plane, u running 0 to 1 across x and v
     * from 1 at minY to 0 at maxY so the image stands upright. When reversed, the quad faces -z
     * and starts at maxX, so seen from that side u still runs left to right and the image is not
     * mirrored; the z = -0.835 panel uses this.
     */
    private static void texturedSide(VertexConsumer buffer, PoseStack.Pose pose,
            float minX, float minY, float maxX, float maxY, float z, boolean reversed,
            int red, int green, int blue, int alpha, int light) {
        float normalZ = reversed ? -1.0F : 1.0F;
        if (reversed) {
            texturedVertex(buffer, pose, maxX, minY, z, 0.0F, 1.0F, normalZ, red, green, blue, alpha, light);
            texturedVertex(buffer, pose, minX, minY, z, 1.0F, 1.0F, normalZ, red, green, blue, alpha, light);
            texturedVertex(buffer, pose, minX, maxY, z, 1.0F, 0.0F, normalZ, red, green, blue, alpha, light);
            texturedVertex(buffer, pose, maxX, maxY, z, 0.0F, 0.0F, normalZ, red, green, blue, alpha, light);
        } else {
            texturedVertex(buffer, pose, minX, minY, z, 0.0F, 1.0F, normalZ, red, green, blue, alpha, light);
            texturedVertex(buffer, pose, maxX, minY, z, 1.0F, 1.0F, normalZ, red, green, blue, alpha, light);
            texturedVertex(buffer, pose, maxX, maxY, z, 1.0F, 0.0F, normalZ, red, green, blue, alpha, light);
            texturedVertex(buffer, pose, minX, maxY, z, 0.0F, 0.0F, normalZ, red, green, blue, alpha, light);
        }
    }

    /**
     * Takes its own UV and only a z normal, since every textured panel lies in a constant-z plane.
     */
    private static void texturedVertex(VertexConsumer buffer, PoseStack.Pose pose,
            float x, float y, float z, float u, float v, float normalZ,
            int red, int green, int blue, int alpha, int light) {
        buffer.addVertex(pose, x, y, z)
                .setColor(red, green, blue, alpha)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, 0.0F, 0.0F, normalZ);
    }
}
