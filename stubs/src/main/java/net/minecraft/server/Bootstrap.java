// Stand-in for Minecraft's Bootstrap (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server;

import java.util.List;

public final class Bootstrap {
    private static boolean isBootstrapped;

    public static synchronized void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        isBootstrapped = true;
        // Only forces these content classes to load, where Minecraft's bootstrap also fills the
        // built-in registries and freezes them.
        for (String name : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.ai.attributes.Attributes",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityTypes",
                "net.minecraft.world.item.CreativeModeTabs")) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla content class " + name, e);
            }
        }
    }
}
