// Stand-in for Minecraft 1.19.4's LocalPlayer, not the real class.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public final class LocalPlayer extends Entity {
    public LocalPlayer() {
        super(1.62F);
    }
}
