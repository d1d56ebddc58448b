// Stand-in for Forge's DistExecutor, not the real class: it runs what it is given only on the side the
// game runs as, the client unless the host chose a dedicated server.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private static Dist side = Dist.CLIENT;

    private DistExecutor() {
    }

    public static void setSide(Dist dist) {
        side = dist;
    }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == side) {
            toRun.get().run();
        }
    }

    public interface SafeRunnable extends Runnable {
    }
}
