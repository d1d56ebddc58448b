// Stand-in for Minecraft 1.19.4's AbstractSliderButton, not the real class: a click sets the value
// from the mouse's x, then applies it and updates the message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    @Override
    protected void m_5716_(double mouseX, double mouseY) {
        this.f_93577_ = Math.max(0.0, Math.min(1.0, (mouseX - this.x) / this.width));
        this.m_5697_();
        this.m_5695_();
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();
}
