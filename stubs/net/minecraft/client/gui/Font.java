// Stand-in for Minecraft 1.19.4's Font, not the real class: nothing is rendered here.
package net.minecraft.client.gui;

public final class Font {
}
