// Stand-in for Minecraft 1.19.4's AbstractWidget, not the real class: bounds, a message, and clicks
// that reach an active widget under the mouse. Nothing is rendered.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() {
        return this.message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!this.f_93623_ || mouseX < this.x || mouseY < this.y || mouseX >= this.x + this.width || mouseY >= this.y + this.height) {
            return false;
        }
        this.m_5716_(mouseX, mouseY);
        return true;
    }

    /**
     * Clicks at the given fraction of the widget's width, at its middle height.
     */
    public boolean clickAt(double fractionOfWidth) {
        return this.m_6375_(this.x + fractionOfWidth * this.width, this.y + this.height / 2.0, 0);
    }

    protected void m_5716_(double mouseX, double mouseY) {
    }
}
