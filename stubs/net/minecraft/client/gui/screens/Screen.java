// Stand-in for Minecraft 1.19.4's Screen, not the real class: it is initialised at the window's size,
// holds its widgets so that they can be listed and clicked, and renders nothing.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.widgets.clear();
        this.m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() {
        return this.widgets;
    }

    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    public void m_7333_(PoseStack poseStack) {
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }
}
