// Stand-in for Minecraft 26.1's client (local player mirror, client level, keys, screens, rendering), for running the dayun mod without the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final double ENTITY_REACH = 3.0D;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;

    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private MinecraftServer server;
    private UUID localPlayerId;
    private ServerPlayer serverPlayer;

    protected Minecraft() {
    }

    /**
     * Creates a bare client with no player or level on the first call, while Minecraft's
     * getInstance only returns the client that is already running.
     */
    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public static Minecraft start(MinecraftServer server, ServerPlayer serverPlayer) {
        instance = new Minecraft();
        instance.server = server;
        instance.localPlayerId = serverPlayer.getUUID();
        instance.syncWorld();
        return instance;
    }

    public static void shutdown() {
        instance = null;
        KeyMapping.releaseAll();
    }

    /**
     * Runs the task at once on the calling thread, where Minecraft may instead queue it for its
     * main thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void setScreenAndShow(Screen screen) {
        Screen old = gui.screen();
        if (old != null && old != screen) {
            old.removed();
        }
        gui.setScreen(screen);
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() {
        return window;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * Always reports a partial tick of 1.0, where the game's tracker varies it from frame to
     * frame.
     */
    public DeltaTracker getDeltaTracker() {
        return DeltaTracker.ONE;
    }

    public void tick() {
        TickEvent.ClientTickEvent.Pre.BUS.post(new TickEvent.ClientTickEvent.Pre());
        syncWorld();
        if (gui.screen() != null) {
            gui.screen().tick();
        }
        while (options.keyAttack.consumeClick()) {
            if (gui.screen() == null && serverPlayer != null) {
                startAttack();
            }
        }
        while (options.keyUse.consumeClick()) {
            if (gui.screen() == null && serverPlayer != null) {
                startUseItem();
            }
        }
        syncWorld();
        if (serverPlayer != null) {
            Input input = new Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(),
                    options.keyRight.isDown(), options.keyJump.isDown(), options.keyShift.isDown(),
                    options.keySprint.isDown());
            // Only sneak reaches the server player here, and movement keys are stored as input but
            // never move it.
            if (!input.equals(serverPlayer.getLastClientInput())) {
                serverPlayer.setShiftKeyDown(input.shift());
            }
            serverPlayer.setLastClientInput(input);
        }
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    public void pressKey(int key) {
        holdKey(key);
        releaseKey(key);
    }

    public void holdKey(int key) {
        window.setKeyHeld(key, true);
        if (gui.screen() != null) {
            gui.screen().keyPressed(new KeyEvent(key, 0, 0));
            return;
        }
        KeyMapping.click(InputConstants.Type.KEYSYM, key);
        KeyMapping.set(InputConstants.Type.KEYSYM, key, true);
    }

    public void releaseKey(int key) {
        window.setKeyHeld(key, false);
        KeyMapping.set(InputConstants.Type.KEYSYM, key, false);
    }

    public void clickMouse(int button) {
        if (gui.screen() == null) {
            KeyMapping.click(InputConstants.Type.MOUSE, button);
        }
    }

    public GuiGraphicsExtractor renderScreen() {
        if (gui.screen() == null) {
            return null;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        gui.screen().extractRenderState(graphics, -1, -1, getDeltaTracker().getGameTimeDeltaPartialTick(false));
        return graphics;
    }

    public SubmitNodeStorage renderEntity(Entity entity) {
        SubmitNodeStorage storage = new SubmitNodeStorage();
        renderEntity(entity, new PoseStack(), storage);
        return storage;
    }

    public void renderEntity(Entity entity, PoseStack poseStack, SubmitNodeStorage storage) {
        entityRenderDispatcher.submit(entity, getDeltaTracker().getGameTimeDeltaPartialTick(false), poseStack, storage,
                new CameraRenderState());
    }

    public SubmitNodeStorage renderPlayers() {
        SubmitNodeStorage storage = new SubmitNodeStorage();
        level.players().forEach(shown -> renderEntity(shown, new PoseStack(), storage));
        return storage;
    }

    private void syncWorld() {
        ServerPlayer current = server == null ? null : server.getPlayerList().getPlayer(localPlayerId);
        if (current == null) {
            serverPlayer = null;
            player = null;
            level = null;
            return;
        }
        Level serverLevel = current.level();
        if (current != serverPlayer || level.serverLevel() != serverLevel) {
            serverPlayer = current;
            level = new ClientLevel(serverLevel);
            player = new LocalPlayer(level, current);
        }
        player.mirror(current);
        List<AbstractClientPlayer> shown = new ArrayList<>(List.of(player));
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            if (other != current && other.level() == serverLevel) {
                AbstractClientPlayer remote = level.players().stream().filter(known -> known.getUUID().equals(other.getUUID()))
                        .findFirst().orElseGet(() -> new RemotePlayer(level, other));
                remote.mirror(other);
                shown.add(remote);
            }
        }
        level.players().clear();
        level.players().addAll(shown);
    }

    /**
     * Attacks the server player's target directly with no packet, and a miss does nothing, whereas
     * Minecraft resets the attack strength timer on a miss.
     */
    private void startAttack() {
        InteractionKeyMappingTriggered event = new InteractionKeyMappingTriggered(options.keyAttack);
        if (!InteractionKeyMappingTriggered.BUS.post(event)) {
            Entity target = pickTarget();
            if (target != null) {
                serverPlayer.attack(target);
            }
        }
        if (event.shouldSwingHand()) {
            serverPlayer.swing(InteractionHand.MAIN_HAND, true);
        }
    }

    /**
     * Only tries each hand's item use, while Minecraft's startUseItem first tries the entity or
     * block under the crosshair and waits out a delay between repeats.
     */
    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionKeyMappingTriggered event = new InteractionKeyMappingTriggered(options.keyUse);
            ItemStack stack = serverPlayer.getItemInHand(hand);
            InteractionResult result = InteractionKeyMappingTriggered.BUS.post(event) ? InteractionResult.SUCCESS
                    : stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(serverPlayer.level(), serverPlayer, hand);
            if (result != InteractionResult.PASS) {
                if (result != InteractionResult.FAIL && event.shouldSwingHand()) {
                    serverPlayer.swing(hand, true);
                }
                return;
            }
        }
    }

    /**
     * Takes the nearest live entity whose box the look ray enters within 3 blocks and ignores
     * blocks in the way, whereas the game's pick stops at blocks.
     */
    private Entity pickTarget() {
        Vec3 eye = serverPlayer.getEyePosition();
        Vec3 look = serverPlayer.getLookAngle();
        AABB area = serverPlayer.getBoundingBox().expandTowards(look.scale(ENTITY_REACH)).inflate(1.0D);
        Entity best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity candidate : serverPlayer.level().getEntities(serverPlayer, area, Entity::isAlive)) {
            double distance = rayEntry(candidate.getBoundingBox(), eye, look);
            if (distance <= ENTITY_REACH && distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static double rayEntry(AABB box, Vec3 origin, Vec3 direction) {
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        double[] from = {origin.x, origin.y, origin.z};
        double[] dir = {direction.x, direction.y, direction.z};
        double enter = 0.0D;
        double exit = Double.MAX_VALUE;
        for (int axis = 0; axis < 3; axis++) {
            if (dir[axis] == 0.0D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return Double.POSITIVE_INFINITY;
                }
                continue;
            }
            double near = (min[axis] - from[axis]) / dir[axis];
            double far = (max[axis] - from[axis]) / dir[axis];
            enter = Math.max(enter, Math.min(near, far));
            exit = Math.min(exit, Math.max(near, far));
        }
        return enter <= exit ? enter : Double.POSITIVE_INFINITY;
    }
}
