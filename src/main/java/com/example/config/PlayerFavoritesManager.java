/*
 * Keeps favourite player names as a set of lowercase strings. The set is loaded lazily from JSON
 * on first access and rewritten in full after each change. isFavorite and setFavorite both
 * lowercase the name, so lookups ignore case, and toggleFavorite reads and then writes through
 * them. A missing or unreadable file gives an empty set, which the next change writes back over
 * the file.
 */
package com.example.config;

import com.example.AdminHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Избранные игроки (ники в нижнем регистре). Хранится в config/adminhelper_favorites.json.
 */
public final class PlayerFavoritesManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type SET_TYPE = new TypeToken<HashSet<String>>() {}.getType();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("adminhelper_favorites.json");

    private static Set<String> favorites = new HashSet<>();
    private static boolean loaded = false;

    private PlayerFavoritesManager() {}

    private static void ensureLoaded() {
        if (loaded) return;
        // The flag is set first so a failed read is not repeated on every call.
        loaded = true;
        if (!Files.exists(CONFIG_PATH)) {
            favorites = new HashSet<>();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            Set<String> parsed = GSON.fromJson(reader, SET_TYPE);
            // Names from the file are kept exactly as stored; only lowercase ones can ever match
            // the lowercased lookup key.
            favorites = parsed != null ? parsed : new HashSet<>();
        } catch (IOException | JsonParseException e) {
            AdminHelper.LOGGER.error("Failed to load {}", CONFIG_PATH, e);
            favorites = new HashSet<>();
        }
    }

    public static boolean isFavorite(String playerName) {
        ensureLoaded();
        return favorites.contains(playerName.toLowerCase());
    }

    public static void setFavorite(String playerName, boolean favorite) {
        ensureLoaded();
        String key = playerName.toLowerCase();
        // Adding a name already present or removing an absent one leaves the set unchanged, but
        // the file is still written.
        if (favorite) {
            favorites.add(key);
        } else {
            favorites.remove(key);
        }
        save();
    }

    public static void toggleFavorite(String playerName) {
        // Example: for "Steve" with no stored "steve", isFavorite returns false, so setFavorite
        // stores "steve" and saves.
        setFavorite(playerName, !isFavorite(playerName));
    }

    private static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(favorites, SET_TYPE, writer);
            }
        } catch (IOException e) {
            AdminHelper.LOGGER.error("Failed to save {}", CONFIG_PATH, e);
        }
    }
}
