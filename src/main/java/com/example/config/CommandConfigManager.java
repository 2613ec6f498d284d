/*
 * Keeps the quick-command list in one static list backed by a pretty-printed JSON file in the
 * Fabric config directory. Every mutator reaches the list through getCommands(), which calls
 * load() only if it has not run yet. Each mutator then changes the shared list in place and calls
 * save(), which rewrites the whole file. load() fills in missing values after parsing, and a
 * missing or unreadable file gives an empty list. Callers receive the live list itself, so direct
 * edits to it reach disk only on the next save().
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
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Загрузка, сохранение и CRUD-операции над списком команд.
 */
public final class CommandConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type LIST_TYPE = new TypeToken<ArrayList<CommandEntry>>() {}.getType();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("adminhelper_commands.json");

    /**
     * Shared mutable list handed out by getCommands(); load() replaces the reference, so a list
     * obtained before a reload is no longer the one that gets saved.
     */
    private static List<CommandEntry> commands = new ArrayList<>();
    private static boolean loaded = false;

    private CommandConfigManager() {}

    public static List<CommandEntry> getCommands() {
        if (!loaded) {
            load();
        }
        return commands;
    }

    public static void load() {
        // The flag is set before any reading so that a missing or broken file still counts as
        // loaded and getCommands() does not retry on every call.
        loaded = true;
        if (!Files.exists(CONFIG_PATH)) {
            commands = new ArrayList<>();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            List<CommandEntry> parsed = GSON.fromJson(reader, LIST_TYPE);
            // Gson yields null for an empty document; an empty list is used then so callers never
            // see null.
            commands = parsed != null ? parsed : new ArrayList<>();
            for (CommandEntry entry : commands) {
                // A field absent from the JSON keeps its constructor default, but an explicit JSON
                // null overrides it, so null categories are reset to "".
                if (entry.category == null) {
                    entry.category = "";
                }
                // Example: an entry stored with "keyCode": 0 becomes -1, the same value
                // clearKeyBind() writes, and the client tick loop skips it because it ignores
                // keyCode <= 0.
                if (entry.keyCode == 0) {
                    entry.keyCode = -1; // 0 считается отсутствием бинда
                }
            }
        } catch (IOException | JsonParseException e) {
            // On a read or JSON syntax error the list is reset to empty; the next save() overwrites
            // the file with that empty list.
            AdminHelper.LOGGER.error("Failed to load {}", CONFIG_PATH, e);
            commands = new ArrayList<>();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(commands, LIST_TYPE, writer);
            }
        } catch (IOException e) {
            AdminHelper.LOGGER.error("Failed to save {}", CONFIG_PATH, e);
        }
    }

    public static void add(CommandEntry entry) {
        getCommands().add(entry);
        save();
    }

    public static void remove(String id) {
        // Removes every entry whose id matches and saves even when nothing matched.
        getCommands().removeIf(entry -> entry.id.equals(id));
        save();
    }

    public static void removeByCategory(String category) {
        // Comparing through getCategoryOrDefault() treats null as "", so passing "" removes all
        // uncategorized entries, folders included.
        getCommands().removeIf(entry -> entry.getCategoryOrDefault().equals(category));
        save();
    }

    /**
     * Only the first entry with the id is changed; category, folder and position are left as they
     * were, and an unknown id still rewrites the file.
     */
    public static void update(String id, String newName, String newCommand, int newColorArgb, int keyCode) {
        for (CommandEntry entry : getCommands()) {
            if (entry.id.equals(id)) {
                entry.name = newName;
                entry.command = newCommand;
                entry.colorArgb = newColorArgb;
                entry.keyCode = keyCode;
                break;
            }
        }
        save();
    }

    /**
     * Same first-match rule as update(); the values are stored as given, with no range check.
     */
    public static void setPosition(String id, int x, int y) {
        for (CommandEntry entry : getCommands()) {
            if (entry.id.equals(id)) {
                entry.x = x;
                entry.y = y;
                break;
            }
        }
        save();
    }

    public static void clearKeyBind(String id) {
        for (CommandEntry entry : getCommands()) {
            if (entry.id.equals(id)) {
                entry.keyCode = -1;
                break;
            }
        }
        save();
    }
}
