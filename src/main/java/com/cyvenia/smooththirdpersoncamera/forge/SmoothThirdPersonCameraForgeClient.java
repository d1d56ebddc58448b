/*
 * Runs the shared client setup, then registers a factory with Forge so the mod list's config
 * button opens the settings screen over whatever screen opened it, editing the config the client
 * holds.
 */
package com.cyvenia.smooththirdpersoncamera.forge;

import com.cyvenia.smooththirdpersoncamera.SmoothThirdPersonCameraClient;
import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfigScreen;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public final class SmoothThirdPersonCameraForgeClient {
    private SmoothThirdPersonCameraForgeClient() {
    }

    public static void initialize() {
        SmoothThirdPersonCameraClient.initializeClient();
        // The lambda runs each time a screen is opened, so getConfig is read then rather than once
        // at registration.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((client, parent) ->
                        new SmoothThirdPersonCameraConfigScreen(parent, SmoothThirdPersonCameraClient.getConfig())));
    }
}
