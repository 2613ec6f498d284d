/*
 * Holds the menu's look in public static fields that other code reads and assigns directly, saved
 * as a small JSON object. load() runs once and applies only the keys present, so values not in the
 * file stay at their defaults. save() writes all three fields, and reset() restores the defaults
 * and saves. panelColor() combines the accent colour and opacity into one ARGB value.
 */
package com.example.config;

import com.example.AdminHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Визуальные настройки меню: цвет, непрозрачность фона и переключатель размытия.
 * Хранятся в config/adminhelper_settings.json.
 */
public final class VisualSettings {

    /** RGB цвета меню (без альфы). */
    public static int menuAccentColor = 0x101014;
    /** Множитель непрозрачности фона меню (0..1). */
    public static float opacity = 0.55f;
    /** Включено ли размытие фона. */
    public static boolean blurEnabled = false;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("adminhelper_settings.json");
    private static boolean loaded = false;

    private VisualSettings() {}

    /** Итоговый цвет панелей: цвет аксента с альфой из {@link #opacity} (мягкая база 0.15 + 0.85*opacity). */
    public static int panelColor() {
        // The alpha never drops below 0.15. Example: opacity 0.55 gives 0.6175, 0.6175*255 =
        // 157.46, rounded to 157 (0x9D), so the default panel colour is 0x9D101014; opacity 0
        // gives 38 and opacity 1 gives 255. The clamp covers opacity assigned outside 0..1.
        float a = 0.15f + (0.85f * opacity);
        int alpha = Math.max(0, Math.min(255, Math.round(a * 255f)));
        // Masking drops any alpha bits in the accent so they cannot mix with the computed alpha.
        return (alpha << 24) | (menuAccentColor & 0x00FFFFFF);
    }

    public static void load() {
        if (loaded) return;
        loaded = true;
        // Without a file the current static values stay in effect.
        if (!Files.exists(CONFIG_PATH)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            // A top-level value that is not an object, or a key of the wrong type, throws into the
            // catch below; keys applied before the failure keep their new values.
            JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
            if (obj.has("menuAccentColor")) menuAccentColor = obj.get("menuAccentColor").getAsInt() & 0x00FFFFFF;
            // Opacity is clamped here on load, but not when save() writes it.
            if (obj.has("opacity")) opacity = Math.max(0f, Math.min(1f, obj.get("opacity").getAsFloat()));
            if (obj.has("blurEnabled")) blurEnabled = obj.get("blurEnabled").getAsBoolean();
        } catch (Exception e) {
            AdminHelper.LOGGER.error("Failed to load {}", CONFIG_PATH, e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            JsonObject obj = new JsonObject();
            // Only the RGB part is written, matching the mask applied on load.
            obj.addProperty("menuAccentColor", menuAccentColor & 0x00FFFFFF);
            obj.addProperty("opacity", opacity);
            obj.addProperty("blurEnabled", blurEnabled);
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(obj, writer);
            }
        } catch (IOException e) {
            AdminHelper.LOGGER.error("Failed to save {}", CONFIG_PATH, e);
        }
    }

    /**
     * Defaults here must match the field initializers above; the loaded flag is untouched, so a
     * later load() does not re-read the file.
     */
    public static void reset() {
        menuAccentColor = 0x101014;
        opacity = 0.55f;
        blurEnabled = false;
        save();
    }
}
