/*
 * Checks CameraMixin's redirect of Camera's setPosition call by running the stub Camera's setup
 * with the handler joined in through SmoothThirdPersonCameraExample. Each frame moves the player
 * and sets up the camera, whose target is the player's eyes, EYES above its feet. Tests cover the
 * smoothed path in third person, the vanilla path whenever smoothing is off, and that the redirect
 * annotation names a real Camera method and the exact setPosition descriptor.
 */
package com.cyvenia.smooththirdpersoncamera.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.smooththirdpersoncamera.ModStart;
import com.cyvenia.smooththirdpersoncamera.SmoothThirdPersonCameraClient;
import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfig;

import example.SmoothThirdPersonCameraExample;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.Redirect;

class CameraMixinTest {
    /**
     * A float widened to double, 1.6200000047683716; the double 1.62 differs from it by about
     * 5e-9, more than assertAt's 1e-9 tolerance.
     */
    private static final double EYES = 1.62F;

    @TempDir
    Path gameDir;

    private Minecraft client;
    private LocalPlayer player;

    @BeforeEach
    void start() throws Exception {
        this.client = ModStart.start(this.gameDir, Dist.CLIENT);
        this.player = this.client.f_91074_;
    }

    /**
     * Each camera gets its own mixin instance bound to it.
     */
    private Camera joinedCamera() throws ReflectiveOperationException {
        Camera camera = new Camera();
        SmoothThirdPersonCameraExample.joinCameraMixin(camera);
        return camera;
    }

    /**
     * One frame: move the player, then run camera setup, which reaches setPosition through the
     * redirect.
     */
    private void frame(Camera camera, double x, double y, double z) {
        this.player.m_6034_(x, y, z);
        camera.m_90575_(this.player);
    }

    private static void assertAt(Camera camera, double x, double y, double z) {
        assertEquals(x, camera.getX(), 1.0E-9);
        assertEquals(y, camera.getY(), 1.0E-9);
        assertEquals(z, camera.getZ(), 1.0E-9);
    }

    @Test
    void thirdPersonSnapsThenEasesAndJumpsBeyondMaxDistance() throws Exception {
        this.client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        Camera camera = this.joinedCamera();

        // The first frame places the camera right at the target, as the smoother has no earlier
        // position.
        this.frame(camera, 0.0, 64.0, 0.0);
        assertAt(camera, 0.0, 64.0 + EYES, 0.0);

        this.frame(camera, 2.0, 64.0, 0.0);
        // With the default smoothness 0.5 and max distance 10, a 2-block step gives 0.5 × (1 −
        // e^−0.2) ≈ 0.5 × 0.1813 = 0.0906, so the camera lands at x ≈ 0.181.
        double factor = 0.5 * (1.0 - Math.exp(-2.0 / 10.0));
        assertAt(camera, 2.0 * factor, 64.0 + EYES, 0.0);

        // The target is about 28 to 30 blocks from both the previous player and camera positions,
        // past the max distance of 10, so the camera lands right on it.
        this.frame(camera, 30.0, 64.0, 5.0);
        assertAt(camera, 30.0, 64.0 + EYES, 5.0);
    }

    @Test
    void theVanillaPositionWhenNotSmoothing() throws Exception {
        // In the default first-person view the position passes through unchanged.
        Camera camera = this.joinedCamera();
        this.frame(camera, 3.0, 64.0, 4.0);
        assertAt(camera, 3.0, 64.0 + EYES, 4.0);

        this.client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        SmoothThirdPersonCameraConfig off = SmoothThirdPersonCameraClient.getConfig().copy();
        off.enabled = false;
        // With the mod disabled, third person also gives the vanilla position.
        SmoothThirdPersonCameraClient.applyConfig(off, false);
        this.frame(camera, 5.0, 64.0, 4.0);
        assertAt(camera, 5.0, 64.0 + EYES, 4.0);

        // Defaults again, so only the missing focused entity keeps smoothing off.
        SmoothThirdPersonCameraClient.applyConfig(new SmoothThirdPersonCameraConfig(), false);
        // Reports no focused entity; joinCameraMixin copies that null into the mixin's shadow
        // field.
        Camera unfocused = new Camera() {
            @Override
            public Entity m_90592_() {
                return null;
            }
        };
        SmoothThirdPersonCameraExample.joinCameraMixin(unfocused);
        this.frame(unfocused, 7.0, 64.0, 4.0);
        assertAt(unfocused, 7.0, 64.0 + EYES, 4.0);
    }

    @Test
    void theRedirectNamesMembersThatCameraHas() throws Exception {
        // Takes the first method carrying @Redirect; the checks below hold only for that one.
        Method handler = Arrays.stream(CameraMixin.class.getDeclaredMethods())
                .filter(method -> method.isAnnotationPresent(Redirect.class))
                .findFirst()
                .orElseThrow();
        Redirect redirect = handler.getAnnotation(Redirect.class);
        assertTrue(Arrays.stream(Camera.class.getDeclaredMethods())
                .anyMatch(method -> method.getName().equals(redirect.method()[0])));
        // The target must be the full descriptor: the owner in internal form with slashes, the
        // method name, then (DDD)V for three doubles returning void.
        Method setPosition = Camera.class.getDeclaredMethod("m_90584_", double.class, double.class, double.class);
        assertEquals("L" + Camera.class.getName().replace('.', '/') + ";" + setPosition.getName() + "(DDD)V",
                redirect.at().target());
    }
}
