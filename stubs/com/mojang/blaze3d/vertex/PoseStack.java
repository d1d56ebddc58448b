// Stand-in for Minecraft 1.19.4's PoseStack, not the real class: nothing is rendered here.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
}
