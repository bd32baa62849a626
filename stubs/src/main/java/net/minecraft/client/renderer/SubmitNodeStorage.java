// Stand-in for Minecraft 26.1's submitted-geometry store: a plain recording of every submission, for running the dayun mod without the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<Node> nodes = new ArrayList<>();

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        RecordingConsumer buffer = new RecordingConsumer();
        PoseStack.Pose pose = poseStack.last().copy();
        renderer.render(pose, buffer);
        nodes.add(new CustomGeometry(renderType, new Matrix4f(pose.pose()), List.copyOf(buffer.finish())));
    }

    @Override
    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack,
            RenderType renderType, int lightCoords, int overlayCoords) {
        Map<String, PartPose> parts = new LinkedHashMap<>();
        for (Map.Entry<String, ModelPart> entry : model.allParts().entrySet()) {
            ModelPart part = entry.getValue();
            parts.put(entry.getKey(), new PartPose(part.x, part.y, part.z, part.xRot, part.yRot, part.zRot, part.visible));
        }
        nodes.add(new ModelNode(model.name(), renderType, new Matrix4f(poseStack.last().pose()), state, parts,
                lightCoords, overlayCoords));
    }

    @Override
    public void submitNameTag(PoseStack poseStack, Component text, int lightCoords) {
        nodes.add(new NameTag(text.getString(), new Matrix4f(poseStack.last().pose())));
    }

    public List<CustomGeometry> customGeometry() {
        return nodes.stream().filter(CustomGeometry.class::isInstance).map(CustomGeometry.class::cast).toList();
    }

    public List<ModelNode> models() {
        return nodes.stream().filter(ModelNode.class::isInstance).map(ModelNode.class::cast).toList();
    }

    public sealed interface Node permits CustomGeometry, ModelNode, NameTag {
        Matrix4f pose();
    }

    public record CustomGeometry(RenderType renderType, Matrix4f pose, List<Vertex> vertices) implements Node {
        public int quadCount() {
            return vertices.size() / 4;
        }
    }

    public record ModelNode(String model, RenderType renderType, Matrix4f pose, Object state,
            Map<String, PartPose> parts, int lightCoords, int overlayCoords) implements Node {
        public PartPose part(String name) {
            return parts.get(name);
        }
    }

    public record NameTag(String text, Matrix4f pose) implements Node {
    }

    public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot, boolean visible) {
    }

    public record Vertex(float x, float y, float z, int red, int green, int blue, int alpha, float u, float v,
            int overlay, int light, float normalX, float normalY, float normalZ) {
    }

    private static final class RecordingConsumer implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();
        private float x;
        private float y;
        private float z;
        private int red = 255;
        private int green = 255;
        private int blue = 255;
        private int alpha = 255;
        private float u;
        private float v;
        private int overlay;
        private int light;
        private float normalX;
        private float normalY = 1.0F;
        private float normalZ;
        private boolean open;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            flush();
            this.x = x;
            this.y = y;
            this.z = z;
            this.open = true;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            this.overlay = overlay;
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            this.light = light;
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            this.normalX = x;
            this.normalY = y;
            this.normalZ = z;
            return this;
        }

        private void flush() {
            if (open) {
                vertices.add(new Vertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, normalX, normalY, normalZ));
                open = false;
            }
        }

        List<Vertex> finish() {
            flush();
            return vertices;
        }
    }
}
