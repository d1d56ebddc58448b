// The host's part, not Forge or Minecraft: it constructs the mod as Forge does, then runs the client's
// frames as the game does, with CameraMixin's redirect joined into Camera's setup, until the client stops.
package example;

import com.cyvenia.smooththirdpersoncamera.forge.SmoothThirdPersonCameraForge;
import com.cyvenia.smooththirdpersoncamera.mixin.client.CameraMixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

public final class SmoothThirdPersonCameraExample {
    private SmoothThirdPersonCameraExample() {
    }

    public static void main(String[] args) throws Exception {
        Minecraft client = new Minecraft();
        LocalPlayer player = new LocalPlayer();
        client.f_91074_ = player;
        client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        FMLPaths.setGameDir(Path.of(args.length > 0 ? args[0] : "run"));
        new SmoothThirdPersonCameraForge();

        Camera camera = new Camera();
        joinCameraMixin(camera);
        for (int frame = 0; client.isRunning(); frame++) {
            // Walks along x, and every 100 frames is carried 20 blocks ahead.
            player.m_6034_(frame * 0.2 + frame / 100 * 20.0, 64.0, 0.0);
            camera.m_90575_(player);
            System.out.printf(Locale.ROOT, "frame %d player %.3f %.3f %.3f camera %.3f %.3f %.3f%n", frame,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), camera.getX(), camera.getY(), camera.getZ());
            Thread.sleep(50L);
        }
    }

    /**
     * Joins CameraMixin's redirect handler in place of the camera's setPosition call, as Mixin does
     * when the game loads: the handler's shadows reach the camera's focused entity and setPosition.
     */
    public static void joinCameraMixin(Camera camera) throws ReflectiveOperationException {
        Field focusedEntity = CameraMixin.class.getDeclaredField("f_90551_");
        Method handler = CameraMixin.class.getDeclaredMethod("smooththirdpersoncamera$onSetCameraPosition",
                Camera.class, double.class, double.class, double.class);
        focusedEntity.setAccessible(true);
        handler.setAccessible(true);
        CameraMixin mixin = new CameraMixin() {
            @Override
            protected void m_90584_(double x, double y, double z) {
                camera.m_90584_(x, y, z);
            }
        };
        camera.redirectSetPosition((instance, x, y, z) -> {
            try {
                focusedEntity.set(mixin, instance.m_90592_());
                handler.invoke(mixin, instance, x, y, z);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
