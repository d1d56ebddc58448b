/*
 * Registers the mod with Forge and passes platform services a config-directory supplier before, on
 * the client only, starting client initialization.
 */
package com.cyvenia.smooththirdpersoncamera.forge;

import com.cyvenia.smooththirdpersoncamera.platform.PlatformServices;

import java.io.Serializable;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod("smooththirdpersoncamera")
public final class SmoothThirdPersonCameraForge {
    public SmoothThirdPersonCameraForge() {
        // A method reference defers reading the path until platform code asks for it.
        PlatformServices.setConfigDirSupplier(FMLPaths.CONFIGDIR::get);

        // The client initializer stays behind DistExecutor so client-only classes are not loaded
        // on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT,
                () -> (DistExecutor.SafeRunnable & Serializable) SmoothThirdPersonCameraForgeClient::initialize);
    }
}
