/*
 * Tests the client's config lifecycle through ModStart: defaults written on a first start, an
 * applied change reaching disk, an unchanged apply doing nothing, a broken file falling back to
 * defaults, and smoke-test mode stopping the client by itself. Each test gets a fresh temporary
 * game dir, and the config file sits at config/smooththirdpersoncamera.json beneath it.
 */
package com.cyvenia.smooththirdpersoncamera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmoothThirdPersonCameraClientTest {
    @TempDir
    Path gameDir;

    private Path configFile() {
        return this.gameDir.resolve("config/smooththirdpersoncamera.json");
    }

    @Test
    void defaultsAreWrittenAndAnAppliedChangeIsSavedAndLoaded() throws Exception {
        ModStart.start(this.gameDir, Dist.CLIENT);
        assertTrue(Files.exists(this.configFile()));
        // load reads the file that start wrote, so this checks what is on disk rather than the
        // live object.
        SmoothThirdPersonCameraConfig defaults = SmoothThirdPersonCameraConfig.load();
        assertTrue(defaults.enabled);
        assertFalse(defaults.limitBreakMode);
        assertEquals(0.5F, defaults.smoothness);
        assertEquals(10.0F, defaults.maxDistance);

        // Edits a copy so the live config changes only through applyConfig.
        SmoothThirdPersonCameraConfig edited = SmoothThirdPersonCameraClient.getConfig().copy();
        edited.enabled = false;
        edited.smoothness = 0.3F;
        edited.maxDistance = 20.0F;
        SmoothThirdPersonCameraClient.applyConfig(edited, true);

        SmoothThirdPersonCameraConfig loaded = SmoothThirdPersonCameraConfig.load();
        assertFalse(loaded.enabled);
        assertEquals(0.3F, loaded.smoothness);
        assertEquals(20.0F, loaded.maxDistance);
    }

    @Test
    void applyingAnUnchangedConfigNeitherSavesNorResetsTheSmoother() throws Exception {
        Minecraft client = ModStart.start(this.gameDir, Dist.CLIENT);
        // Deleting the file makes any save by applyConfig show up as a new file.
        Files.delete(this.configFile());
        // Gives the smoother a camera position, so a reset would show as hasCameraPos turning
        // false.
        SmoothThirdPersonCameraClient.getCameraSmoother().update(client, 1.0, 2.0, 3.0);

        SmoothThirdPersonCameraClient.applyConfig(SmoothThirdPersonCameraClient.getConfig().copy(), true);

        assertFalse(Files.exists(this.configFile()));
        assertTrue(SmoothThirdPersonCameraClient.getCameraSmoother().hasCameraPos());
    }

    @Test
    void aBrokenFileGivesTheDefaults() throws Exception {
        Files.createDirectories(this.configFile().getParent());
        // A truncated object with a string where a float belongs; load catches the parse error and
        // start ends up with the defaults.
        Files.writeString(this.configFile(), "{\"smoothness\": \"fast\", ");
        ModStart.start(this.gameDir, Dist.CLIENT);
        assertEquals(0.5F, SmoothThirdPersonCameraClient.getConfig().smoothness);
        assertEquals(10.0F, SmoothThirdPersonCameraClient.getConfig().maxDistance);
    }

    @Test
    void theSmokeTestStopsTheRunningClient() throws Exception {
        System.setProperty("smooththirdpersoncamera.smoketest", "true");
        System.setProperty("smooththirdpersoncamera.smoketest.delayMs", "100");
        try {
            Minecraft client = ModStart.start(this.gameDir, Dist.CLIENT);
            // Polls every 20 ms for at most 5000 ms, about 250 checks, before asserting the client
            // stopped.
            for (int waited = 0; client.isRunning() && waited < 5000; waited += 20) {
                Thread.sleep(20L);
            }
            assertFalse(client.isRunning());
        } finally {
            // Cleared in finally so the properties do not leak into later tests in the same JVM.
            System.clearProperty("smooththirdpersoncamera.smoketest");
            System.clearProperty("smooththirdpersoncamera.smoketest.delayMs");
        }
    }
}
