package com.cyvenia.smooththirdpersoncamera.mixin.client;

import com.cyvenia.smooththirdpersoncamera.SmoothThirdPersonCameraClient;
import com.cyvenia.smooththirdpersoncamera.camera.ThirdPersonCameraSmoother;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin to modify camera position in third-person view
 * Intercepts camera position updates and applies smoothing
 */
@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow
    private Entity f_90551_; // focusedEntity

    @Shadow
    protected abstract void m_90584_(double x, double y, double z); // setPos

    /**
     * Redirect the setPos call to apply our camera smoothing
     */
    @Redirect(
            method = "m_90575_",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;m_90584_(DDD)V")
    )
    private void smooththirdpersoncamera$onSetCameraPosition(Camera instance, double x, double y, double z) {
        ThirdPersonCameraSmoother cameraSmoother = SmoothThirdPersonCameraClient.getCameraSmoother();

        // Check if we have a focused entity
        Entity focusedEntity = this.f_90551_;
        // Every exit path calls setPos exactly once, so the camera is always positioned even when
        // smoothing is skipped.
        if (focusedEntity == null) {
            // No entity, use vanilla behavior
            this.m_90584_(x, y, z);
            return;
        }

        // Get the client and make sure a player exists
        Minecraft client = Minecraft.m_91087_();
        if (client == null || client.f_91074_ == null) {
            this.m_90584_(x, y, z);
            return;
        }

        // Check if we should modify the camera
        if (!cameraSmoother.shouldModifyCamera(client)) {
            // The smoother is not updated on this path, so its state stays as last left while
            // smoothing is off.
            this.m_90584_(x, y, z);
            return;
        }

        // Get the current focused entity position
        double playerX = focusedEntity.m_20185_();
        double playerY = focusedEntity.m_20186_();
        double playerZ = focusedEntity.m_20189_();

        // Update smoother with current entity position
        cameraSmoother.update(client, playerX, playerY, playerZ);

        // If smoothing is not initialized, use vanilla
        if (!cameraSmoother.hasCameraPos()) {
            // Update runs first, so an update that leaves no position still falls back to the
            // vanilla position this frame.
            this.m_90584_(x, y, z);
            return;
        }

        // Use the smoothed position directly
        this.m_90584_(cameraSmoother.getCameraX(), cameraSmoother.getCameraY(), cameraSmoother.getCameraZ());
    }
}
