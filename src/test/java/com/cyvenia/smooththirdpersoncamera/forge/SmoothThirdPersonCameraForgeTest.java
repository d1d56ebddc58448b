/*
 * Drives the Forge entry and the config screen end to end over stub widgets. The screen is opened
 * through the extension point registered for the mod list, and widgets are found and pressed by
 * message text, which here are translation keys or literal labels. Tests cover a client start
 * against a dedicated-server start, the Done and reset buttons, and limit-break mode with its
 * confirmation and text fields. Each test starts from a fresh game dir and cleared client state
 * via ModStart.
 */
package com.cyvenia.smooththirdpersoncamera.forge;

import static com.cyvenia.smooththirdpersoncamera.ModStart.click;
import static com.cyvenia.smooththirdpersoncamera.ModStart.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_smooththirdpersoncamera_common_a3b28df2583747d1927c44be9d530bc3_45d554fe34a53d8428ef17594ecf7001a6ba48f224ae660e770b0585523008e7smooththirdpersoncamera100devjar.PlatformMethods;
import com.cyvenia.smooththirdpersoncamera.ModStart;
import com.cyvenia.smooththirdpersoncamera.SmoothThirdPersonCameraClient;
import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfig;
import com.cyvenia.smooththirdpersoncamera.config.SmoothThirdPersonCameraConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmoothThirdPersonCameraForgeTest {
    /**
     * Message prefixes of the two value widgets, which the tests expect to be sliders normally and
     * edit boxes in limit-break mode.
     */
    private static final String SMOOTHNESS = "smooththirdpersoncamera.config.smoothness";
    private static final String MAX_DISTANCE = "smooththirdpersoncamera.config.maxDistance";

    @TempDir
    Path gameDir;

    /**
     * A blank screen standing in for the mod list; tests check that Done returns to exactly this
     * instance.
     */
    private final Screen parent = new Screen(Component.m_237113_("parent")) {
    };

    /**
     * Opens the config screen from the mod list over the parent screen.
     */
    private Screen openConfigScreen(Minecraft client) {
        // The parent is shown first so the config screen opens over it, as from the mod list.
        client.m_91152_(this.parent);
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow();
        // Setting the screen through m_91152_ also calls its m_6575_ with the stub window size
        // before any widget is looked up.
        client.m_91152_(factory.screenFunction().apply(client, this.parent));
        return assertInstanceOf(SmoothThirdPersonCameraConfigScreen.class, client.f_91080_);
    }

    @Test
    void theClientLoadsTheConfigAndOffersTheScreenWhileAServerRunsNoClientCode() throws Exception {
        Minecraft client = ModStart.start(this.gameDir, Dist.CLIENT);
        assertTrue(Files.exists(this.gameDir.resolve("config/smooththirdpersoncamera.json")));
        // shouldModifyCamera is checked only after switching to the third-person back view.
        client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        assertTrue(SmoothThirdPersonCameraClient.getCameraSmoother().shouldModifyCamera(client));
        this.openConfigScreen(client);

        Path serverDir = this.gameDir.resolve("server");
        // A second start on the dedicated-server side in its own dir; no config dir appearing
        // there shows the client setup did not run.
        ModStart.start(serverDir, Dist.DEDICATED_SERVER);
        assertFalse(Files.exists(serverDir.resolve("config")));
        assertEquals("forge", PlatformMethods.getCurrentTarget());
    }

    @Test
    void doneAppliesSavesAndResetsAndResetRestoresTheDefaultValues() throws Exception {
        Minecraft client = ModStart.start(this.gameDir, Dist.CLIENT);
        SmoothThirdPersonCameraConfig live = SmoothThirdPersonCameraClient.getConfig();
        // Seeds a camera position so the smoother's reset after Done can be seen.
        SmoothThirdPersonCameraClient.getCameraSmoother().update(client, 0.0, 64.0, 0.0);
        Screen screen = this.openConfigScreen(client);

        // Toggles the enable button; its message then ends in the untranslated key options.off.
        click(screen, "Smooth Third Person Camera");
        assertEquals("Smooth Third Person Camera: options.off", widget(screen, "Smooth").m_6035_().getString());
        widget(screen, SMOOTHNESS).clickAt(0.0);
        // 0.999 rather than 1.0 keeps the mouse inside the widget, since a click at x + width
        // falls outside its bounds; near the top the value shows as 50.0.
        widget(screen, MAX_DISTANCE).clickAt(0.999);
        assertEquals(MAX_DISTANCE + ": 50.0", widget(screen, MAX_DISTANCE).m_6035_().getString());
        // The live config is untouched until Done.
        assertTrue(live.enabled);

        click(screen, "gui.done");
        assertSame(this.parent, client.f_91080_);
        assertFalse(live.enabled);
        assertEquals(0.1F, live.smoothness, 1.0E-6F);
        assertEquals(50.0F, live.maxDistance);
        // Done with changed values dropped the smoother's camera position.
        assertFalse(SmoothThirdPersonCameraClient.getCameraSmoother().hasCameraPos());
        // A fresh load shows that Done also saved to disk.
        assertEquals(50.0F, SmoothThirdPersonCameraConfig.load().maxDistance);

        screen = this.openConfigScreen(client);
        click(screen, "smooththirdpersoncamera.config.reset");
        // Reset shows a different screen, so Done is clicked on the current screen rather than the
        // old one.
        assertNotSame(screen, client.f_91080_);
        click(client.f_91080_, "gui.done");
        assertFalse(live.enabled);
        assertEquals(0.5F, live.smoothness);
        assertEquals(10.0F, live.maxDistance);
    }

    @Test
    void limitBreakModeAsksFirstAndTakesOnlyValidText() throws Exception {
        Minecraft client = ModStart.start(this.gameDir, Dist.CLIENT);
        SmoothThirdPersonCameraConfig live = SmoothThirdPersonCameraClient.getConfig();
        Screen screen = this.openConfigScreen(client);

        // ⚡ is the limit-break button; it asks first through a ConfirmScreen.
        click(screen, "⚡");
        click(assertInstanceOf(ConfirmScreen.class, client.f_91080_), "gui.no");
        // Answering no returns to the same screen instance, still with a slider for smoothness.
        assertSame(screen, client.f_91080_);
        assertFalse(widget(screen, SMOOTHNESS) instanceof EditBox);

        click(screen, "⚡");
        click(client.f_91080_, "gui.yes");
        // Answering yes shows a new screen with edit boxes for both values.
        screen = client.f_91080_;
        EditBox smoothness = assertInstanceOf(EditBox.class, widget(screen, SMOOTHNESS));
        EditBox maxDistance = assertInstanceOf(EditBox.class, widget(screen, MAX_DISTANCE));
        // A blank, a word and NaN are each rejected: Done and ✕ turn inactive, and m_7379_ leaves
        // the screen in place.
        for (String invalid : new String[] {" ", "fast", "NaN"}) {
            smoothness.m_94144_(invalid);
            // f_93623_ is the stub widget's active flag; an inactive widget ignores clicks.
            assertFalse(widget(screen, "gui.done").f_93623_);
            assertFalse(widget(screen, "✕").f_93623_);
            screen.m_7379_();
            assertSame(screen, client.f_91080_);
        }

        smoothness.m_94144_("0.02");
        // 120 lies past the 50 the slider reached, which the text field accepts in this mode.
        maxDistance.m_94144_("120");
        click(screen, "gui.done");
        assertSame(this.parent, client.f_91080_);
        assertTrue(live.limitBreakMode);
        assertEquals(0.02F, live.smoothness);
        assertEquals(120.0F, live.maxDistance);

        screen = this.openConfigScreen(client);
        // ✕ leaves limit-break mode and gives a config screen with sliders again.
        click(screen, "✕");
        screen = assertInstanceOf(SmoothThirdPersonCameraConfigScreen.class, client.f_91080_);
        assertFalse(widget(screen, MAX_DISTANCE) instanceof EditBox);
        click(screen, "gui.done");
        assertFalse(live.limitBreakMode);
        // Leaving limit-break mode keeps 120 rather than pulling it back into the slider range.
        assertEquals(120.0F, live.maxDistance);
    }
}
