// Stand-in for Minecraft's Language: the en_us.json files of every loaded namespace, read from the
// class path, written for this project's host.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    private Language() {
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    private void load() {
        // Reads only these two namespaces from the class path, unlike the game, which loads the
        // language files of every loaded namespace.
        for (String namespace : new String[] {"minecraft", "parrystyles"}) {
            try {
                Enumeration<URL> files = Language.class.getClassLoader()
                        .getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                            entries.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read language files", e);
            }
        }
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }
}
