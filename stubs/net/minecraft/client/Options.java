// Stand-in for Minecraft 1.19.4's Options, not the real class: only the camera type the player chose.
package net.minecraft.client;

public final class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return this.cameraType;
    }

    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
