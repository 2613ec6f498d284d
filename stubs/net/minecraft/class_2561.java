// Stand-in of the game (not its code): a text, literal or translatable. Translatable texts resolve through each mod's
// assets/<mod id>/lang/en_us.json, read from the class path; a key with no entry shows as itself.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {

    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final String literal;

    private class_2561(String key, Object[] args, String literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], null);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, null);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(null, null, literal);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** The text as it is shown. */
    public String getString() {
        if (literal != null) return literal;
        String format = language().getOrDefault(key, key);
        // A text argument is formatted by its toString, which this stub does not override, so it
        // shows as a class name and hash; the game inserts that argument's own text.
        return args.length == 0 ? format : String.format(format, args);
    }

    private static synchronized Map<String, String> language() {
        // This stub reads only en_us, only from the mods' own assets, and only once; the game
        // loads its chosen language from every resource pack.
        if (language != null) return language;
        language = new HashMap<>();
        Gson gson = new Gson();
        ClassLoader loader = class_2561.class.getClassLoader();
        try {
            Enumeration<URL> mods = loader.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                String id;
                try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    id = gson.fromJson(reader, JsonObject.class).get("id").getAsString();
                }
                URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
                if (lang == null) continue;
                try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                    gson.fromJson(reader, JsonObject.class).entrySet()
                            .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the language files", e);
        }
        return language;
    }
}
