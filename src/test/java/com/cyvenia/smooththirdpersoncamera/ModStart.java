/*
 * Test helper that boots the mod as Forge would for one game dir and side, and finds or clicks
 * screen widgets by message text. start first nulls the client class's static config and
 * cameraSmoother through reflection, so each test begins with nothing loaded although all tests
 * share one JVM. It then builds a client holding a player, points FMLPaths and DistExecutor at the
 * given dir and side, and constructs the Forge entry.
 */
package com.cyvenia.smooththirdpersoncamera;

import com.cyvenia.smooththirdpersoncamera.forge.SmoothThirdPersonCameraForge;

import java.lang.reflect.Field;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Starts the mod as Forge does, in a new game directory and with the client's shared state cleared,
 * as in a new game.
 */
public final class ModStart {
    private ModStart() {
    }

    public static Minecraft start(Path gameDir, Dist side) throws ReflectiveOperationException {
        // These strings must match the declared field names in SmoothThirdPersonCameraClient;
        // after a rename getDeclaredField throws NoSuchFieldException.
        for (String name : new String[] {"config", "cameraSmoother"}) {
            Field field = SmoothThirdPersonCameraClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Minecraft client = new Minecraft();
        client.f_91074_ = new LocalPlayer();
        FMLPaths.setGameDir(gameDir);
        DistExecutor.setSide(side);
        new SmoothThirdPersonCameraForge();
        return client;
    }

    /**
     * Returns the first widget whose message starts with messageStart and throws
     * NoSuchElementException when none does.
     */
    public static AbstractWidget widget(Screen screen, String messageStart) {
        return screen.m_6702_().stream()
                .filter(widget -> widget.m_6035_().getString().startsWith(messageStart))
                .findFirst()
                .orElseThrow();
    }

    public static void click(Screen screen, String messageStart) {
        // Clicks the horizontal middle; on a slider that sets the value to 0.5.
        widget(screen, messageStart).clickAt(0.5);
    }
}
