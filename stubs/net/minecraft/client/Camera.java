// Stand-in for Minecraft 1.19.4's Camera, not the real class: its setup places the camera at the focused
// entity's eyes through one setPosition call, the call that a mixin may redirect.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity f_90551_;
    private double x;
    private double y;
    private double z;
    private SetPositionCall setPositionCall = Camera::m_90584_;

    public void m_90575_(Entity entity) {
        this.f_90551_ = entity;
        this.setPositionCall.call(this, entity.m_20185_(), entity.m_20186_() + entity.m_20236_(entity.m_20089_()), entity.m_20189_());
    }

    public void m_90584_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Entity m_90592_() {
        return this.f_90551_;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    /**
     * What Mixin does to the setPosition call in m_90575_ when a redirect targets it.
     */
    public void redirectSetPosition(SetPositionCall call) {
        this.setPositionCall = call;
    }

    @FunctionalInterface
    public interface SetPositionCall {
        void call(Camera camera, double x, double y, double z);
    }
}
