/*
 * Keeps the camera settings as four public fields and moves them to and from a pretty-printed JSON
 * file through Gson. Every load or save resolves the file under the loader's config dir via
 * PlatformServices, so that dir supplier must be set before the first of either. copy and copyFrom
 * move all four fields between instances, and copyFrom's result tells a caller whether anything
 * differed.
 */
package com.cyvenia.smooththirdpersoncamera.config;

import com.cyvenia.smooththirdpersoncamera.SmoothThirdPersonCamera;
import com.cyvenia.smooththirdpersoncamera.platform.PlatformServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stored as smooththirdpersoncamera.json in the config dir. Values are not clamped on load.
 */
public final class SmoothThirdPersonCameraConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "smooththirdpersoncamera.json";

    public boolean enabled = true;
    public boolean limitBreakMode = false;
    public float smoothness = 0.5F;
    public float maxDistance = 10.0F;

    /**
     * Writes the defaults when there is no file. A file that cannot be read or parsed gives the
     * defaults.
     */
    public static SmoothThirdPersonCameraConfig load() {
        Path path = configPath();
        // A missing file is written from the defaults so there is one to edit; if that save fails
        // it only logs, and the defaults are still returned.
        if (Files.notExists(path)) {
            SmoothThirdPersonCameraConfig defaults = new SmoothThirdPersonCameraConfig();
            defaults.save();
            return defaults;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            SmoothThirdPersonCameraConfig loaded = GSON.fromJson(reader, SmoothThirdPersonCameraConfig.class);
            // Gson gives null when the file holds no JSON value at all, such as an empty file, so
            // that case falls through to the defaults.
            if (loaded != null) {
                return loaded;
            }
            SmoothThirdPersonCamera.LOGGER.warn("Config file {} is empty, using defaults.", path);
        } catch (IOException | RuntimeException e) {
            SmoothThirdPersonCamera.LOGGER.warn("Could not read config file {}, using defaults.", path, e);
        }
        return new SmoothThirdPersonCameraConfig();
    }

    public void save() {
        Path path = configPath();
        try {
            // Makes the config dir on a first run; createDirectories does nothing when it already
            // exists.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            SmoothThirdPersonCamera.LOGGER.warn("Could not write config file {}.", path, e);
        }
    }

    public SmoothThirdPersonCameraConfig copy() {
        SmoothThirdPersonCameraConfig copy = new SmoothThirdPersonCameraConfig();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Returns whether any field changed.
     */
    public boolean copyFrom(SmoothThirdPersonCameraConfig other) {
        // Float.compare treats NaN as equal to NaN, so a NaN setting copied onto itself does not
        // report a change on every call, while 0.0 and -0.0 count as different.
        boolean changed = this.enabled != other.enabled
                || this.limitBreakMode != other.limitBreakMode
                || Float.compare(this.smoothness, other.smoothness) != 0
                || Float.compare(this.maxDistance, other.maxDistance) != 0;
        this.enabled = other.enabled;
        this.limitBreakMode = other.limitBreakMode;
        this.smoothness = other.smoothness;
        this.maxDistance = other.maxDistance;
        return changed;
    }

    public void resetToDefaults() {
        // Overwrites this instance in place, so every holder of this object sees the defaults.
        this.copyFrom(new SmoothThirdPersonCameraConfig());
    }

    private static Path configPath() {
        return PlatformServices.getConfigDir().resolve(FILE_NAME);
    }
}
