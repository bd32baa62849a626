// Stand-in for Minecraft 26.1's submitted-geometry store: a plain recording of every submission, for running the dayun mod without the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<Record> nodes = new ArrayList<>();

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        // The renderer runs at once into a buffer that keeps only vertex positions and drops
        // colour, UV, overlay, light and normals, whereas the game stores the callback and runs it
        // later when the batch is drawn.
        RecordingConsumer buffer = new RecordingConsumer();
        renderer.render(poseStack.last().copy(), buffer);
        nodes.add(new CustomGeometry(renderType, new Matrix4f(poseStack.last().pose()), buffer.vertices));
    }

    @Override
    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack,
            RenderType renderType, int lightCoords, int overlayCoords) {
        Map<String, PartPose> parts = new HashMap<>();
        model.allParts().forEach((name, part) ->
                parts.put(name, new PartPose(part.x, part.y, part.z, part.xRot, part.yRot, part.zRot, part.visible)));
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

    public record CustomGeometry(RenderType renderType, Matrix4f pose, List<Vertex> vertices) {
        public int quadCount() {
            return vertices.size() / 4;
        }
    }

    public record ModelNode(String model, RenderType renderType, Matrix4f pose, Object state,
            Map<String, PartPose> parts, int lightCoords, int overlayCoords) {
        public PartPose part(String name) {
            return parts.get(name);
        }
    }

    public record NameTag(String text, Matrix4f pose) {
    }

    public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot, boolean visible) {
    }

    public record Vertex(float x, float y, float z) {
    }

    private static final class RecordingConsumer implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vertex(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
