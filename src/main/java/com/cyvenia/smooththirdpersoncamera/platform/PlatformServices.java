package com.cyvenia.smooththirdpersoncamera.platform;

import java.nio.file.Path;
import java.util.function.Supplier;

/**
 * Holds what the loader provides. The loader entry sets the config dir supplier before any config
 * is read.
 */
public final class PlatformServices {
    private static Supplier<Path> configDirSupplier;

    private PlatformServices() {
    }

    public static void setConfigDirSupplier(Supplier<Path> supplier) {
        configDirSupplier = supplier;
    }

    public static Path getConfigDir() {
        return configDirSupplier.get();
    }
}
