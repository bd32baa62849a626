// Stand-in host program (Minecraft and Forge): starts a player's game with the mods on the class path and prints what they registered.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("example-world"));
        server.overworld().setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = server.getPlayerList().joinPlayer("Dev", UUID.randomUUID());
        Minecraft client = Minecraft.start(server, player);
        for (int i = 0; i < 40; i++) {
            client.tick();
            server.tickServer();
        }
        for (ModLoader.LoadedMod mod : ModLoader.mods()) {
            System.out.println("mod " + mod.modId());
            print("blocks", BuiltInRegistries.BLOCK, mod.modId());
            print("entity types", BuiltInRegistries.ENTITY_TYPE, mod.modId());
            print("items", BuiltInRegistries.ITEM, mod.modId());
            print("creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB, mod.modId());
        }
        System.out.println("key mappings: " + KeyMapping.registered().stream().map(KeyMapping::getName).toList());
        System.out.println("entity renderers: " + EntityRenderers.providers().keySet().stream()
                .map(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).toString()).sorted().toList());
        System.out.println("after " + server.getTickCount() + " ticks " + player.getName().getString()
                + " stands at " + player.position() + " in " + player.level().dimension().identifier());
        server.stop();
    }

    private static void print(String what, Registry<?> registry, String namespace) {
        System.out.println("  " + what + ": " + registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(namespace)).map(Object::toString).sorted().toList());
    }
}
