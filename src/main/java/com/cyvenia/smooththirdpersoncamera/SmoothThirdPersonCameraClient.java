/*
 * Holds the client-wide config and camera smoother as lazily created statics, and offers the
 * single path for changing settings. getConfig loads the config on first use, and
 * getCameraSmoother builds the smoother around that same config object. applyConfig copies new
 * values into that object in place, so the smoother sees them without being rebuilt.
 * initializeClient forces the smoother (and with it the config) into existence and, when a system
 * property asks for it, schedules a delayed shutdown for automated runs.
 */
package com.cyvenia.smooththirdpersoncamera;

import com.cyvenia.smooththirdpersoncamera.camera.ThirdPersonCameraSmoother;
import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfig;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;

public final class SmoothThirdPersonCameraClient {
    private static SmoothThirdPersonCameraConfig config;
    private static ThirdPersonCameraSmoother cameraSmoother;

    private SmoothThirdPersonCameraClient() {
    }

    /**
     * 初始化共享的运行时状态。
     */
    public static void initializeClient() {
        getCameraSmoother();
        startSmokeTestShutdownIfEnabled();
    }

    public static SmoothThirdPersonCameraConfig getConfig() {
        if (config == null) {
            config = SmoothThirdPersonCameraConfig.load();
        }
        return config;
    }

    public static void applyConfig(SmoothThirdPersonCameraConfig updatedConfig, boolean save) {
        SmoothThirdPersonCameraConfig current = getConfig();
        // copyFrom reports whether any value differed; when nothing changed, there is no save and
        // the smoother keeps its position.
        boolean changed = current.copyFrom(updatedConfig);
        if (save && changed) {
            current.save();
        }
        // Resetting drops the stored camera position, so the next update snaps to the target under
        // the new settings instead of easing from the old position.
        if (changed) {
            getCameraSmoother().reset();
        }
    }

    public static ThirdPersonCameraSmoother getCameraSmoother() {
        if (cameraSmoother == null) {
            cameraSmoother = new ThirdPersonCameraSmoother(getConfig());
        }
        return cameraSmoother;
    }

    private static void startSmokeTestShutdownIfEnabled() {
        // Boolean.getBoolean reads a JVM system property such as
        // -Dsmooththirdpersoncamera.smoketest=true; if it is absent or holds any other value, the
        // shutdown is skipped.
        if (!Boolean.getBoolean("smooththirdpersoncamera.smoketest")) {
            return;
        }

        // If the delay property is missing or cannot be parsed, the delay falls back to 12000 ms.
        long delayMs = Long.getLong("smooththirdpersoncamera.smoketest.delayMs", 12000L);
        SmoothThirdPersonCamera.LOGGER.info("Smoke test mode enabled. Client will request shutdown in {} ms.", delayMs);

        Thread shutdownThread = new Thread(() -> {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }

            Minecraft client = Minecraft.m_91087_();
            if (client == null) {
                SmoothThirdPersonCamera.LOGGER.warn("Smoke test mode could not acquire MinecraftClient instance.");
                return;
            }

            // m_91395_ is the client's stop method in the SRG names.
            if (invokeNoArg(client, "m_91395_")) {
                SmoothThirdPersonCamera.LOGGER.info("Smoke test mode requested shutdown via m_91395_().");
                return;
            }

            SmoothThirdPersonCamera.LOGGER.warn("Smoke test mode failed to invoke a shutdown method on MinecraftClient.");
        }, "smooththirdpersoncamera-smoketest-shutdown");

        // As a daemon, the waiting thread never keeps the JVM alive if the game exits first.
        shutdownThread.setDaemon(true);
        shutdownThread.start();
    }

    private static boolean invokeNoArg(Object target, String methodName) {
        try {
            // getDeclaredMethod sees only methods declared on the runtime class itself. Any
            // reflective failure yields false, including an exception thrown by the invoked
            // method, which arrives wrapped in InvocationTargetException.
            Method method = target.getClass().getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(target);
            return true;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
