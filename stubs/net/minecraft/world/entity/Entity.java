// Stand-in for Minecraft 1.19.4's Entity, not the real class: a position and an eye height.
package net.minecraft.world.entity;

public class Entity {
    private final float eyeHeight;
    private double x;
    private double y;
    private double z;

    protected Entity(float eyeHeight) {
        this.eyeHeight = eyeHeight;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public Pose m_20089_() {
        return Pose.STANDING;
    }

    public float m_20236_(Pose pose) {
        return this.eyeHeight;
    }
}
