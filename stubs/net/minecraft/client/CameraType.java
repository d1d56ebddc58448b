// Stand-in for Minecraft 1.19.4's CameraType, not the real class.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK
}
