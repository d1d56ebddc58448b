// Stand-in for Minecraft 1.19.4's client, not the real class: it holds the options, the player and the
// current screen, and runs until it is stopped.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
    private static final int WINDOW_WIDTH = 427;
    private static final int WINDOW_HEIGHT = 240;
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private volatile boolean running = true;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    public void m_91395_() {
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }
}
