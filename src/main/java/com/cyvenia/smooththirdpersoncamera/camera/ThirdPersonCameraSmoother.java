/*
 * Keeps a lagging camera position that eases toward a target point each time update is called. The
 * first update after construction or reset snaps the position onto the target, as does any update
 * where the gap exceeds maxDistance. Otherwise the position moves by a fraction of the gap that
 * grows with distance. The getters expose the last computed point, which is meaningful only once
 * hasCameraPos is true.
 */
package com.cyvenia.smooththirdpersoncamera.camera;

import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfig;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

public final class ThirdPersonCameraSmoother {
    private final SmoothThirdPersonCameraConfig config;

    /**
     * Stays false until the first update and becomes false again after reset; while it is false,
     * the coordinate fields hold stale or zero values.
     */
    private boolean hasCameraPos;
    private double cameraX;
    private double cameraY;
    private double cameraZ;

    public ThirdPersonCameraSmoother(SmoothThirdPersonCameraConfig config) {
        this.config = config;
    }

    public void reset() {
        this.hasCameraPos = false;
    }

    public boolean shouldModifyCamera(Minecraft client) {
        // firstPerson answers false when client or f_91066_ is null, so in that case
        // config.enabled alone decides.
        return this.config.enabled && !this.firstPerson(client);
    }

    public boolean hasCameraPos() {
        return this.hasCameraPos;
    }

    public double getCameraX() {
        return this.cameraX;
    }

    public double getCameraY() {
        return this.cameraY;
    }

    public double getCameraZ() {
        return this.cameraZ;
    }

    public void update(Minecraft client, double playerX, double playerY, double playerZ) {
        // Returning here leaves both the stored position and hasCameraPos untouched.
        if (client == null || client.f_91074_ == null) {
            return;
        }

        // The camera's target is at the player's eyes, for the snaps as for the smoothing.
        playerY += client.f_91074_.m_20236_(client.f_91074_.m_20089_());

        if (!this.hasCameraPos) {
            this.cameraX = playerX;
            this.cameraY = playerY;
            this.cameraZ = playerZ;
            this.hasCameraPos = true;
            return;
        }

        double distanceX = playerX - this.cameraX;
        double distanceY = playerY - this.cameraY;
        double distanceZ = playerZ - this.cameraZ;
        double distance = Math.sqrt(distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ);

        // Too far behind: jump straight to the player instead of smoothing
        float maxDist = this.config.maxDistance;
        if (distance > maxDist) {
            this.cameraX = playerX;
            this.cameraY = playerY;
            this.cameraZ = playerZ;
            return;
        }

        // Follow faster the farther the camera lags behind
        float smoothFactor = this.config.smoothness;
        // Example: smoothness 0.5, maxDistance 10 and a gap of 10 give 0.5*(1-e^-1) ≈ 0.316,
        // moving about 3.16 units. A gap of 1 gives ≈ 0.048, moving about 0.05. The factor stays
        // below smoothness, so with smoothness at most 1 the camera never passes the target.
        double dynamicFactor = smoothFactor * (1.0 - Math.exp(-distance / maxDist));

        this.cameraX += distanceX * dynamicFactor;
        this.cameraY += distanceY * dynamicFactor;
        this.cameraZ += distanceZ * dynamicFactor;
    }

    private boolean firstPerson(Minecraft client) {
        return client != null && client.f_91066_ != null && client.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
    }
}
