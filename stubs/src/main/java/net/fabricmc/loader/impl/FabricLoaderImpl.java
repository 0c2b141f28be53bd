// Stand-in for Fabric Loader's loader implementation, written for this project's host (stubs/).
// It reads every fabric.mod.json on the class path, answers isModLoaded and runs the entry points.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoaderImpl implements FabricLoader {
    private static FabricLoaderImpl instance;

    /** One fabric.mod.json as read from the class path. */
    public static final class ModEntry {
        public final String id;
        public final List<String> mainEntrypoints;
        public final List<String> clientEntrypoints;
        public final List<String> mixinConfigs;

        ModEntry(String id, List<String> main, List<String> client, List<String> mixins) {
            this.id = id;
            this.mainEntrypoints = main;
            this.clientEntrypoints = client;
            this.mixinConfigs = mixins;
        }
    }

    private final ClassLoader classLoader = FabricLoaderImpl.class.getClassLoader();
    private final List<ModEntry> mods = new ArrayList<>();
    private final Set<String> installedIds = Collections.synchronizedSet(new LinkedHashSet<>());
    private boolean started;

    private FabricLoaderImpl() {
        try {
            Enumeration<URL> files = classLoader.getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                URL url = files.nextElement();
                ModEntry mod = readModJson(url);
                mods.add(mod);
                installedIds.add(mod.id);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not list fabric.mod.json files on the class path", e);
        }
    }

    public static synchronized FabricLoaderImpl getInstance() {
        if (instance == null) {
            instance = new FabricLoaderImpl();
        }
        return instance;
    }

    @Override
    public boolean isModLoaded(String id) {
        // Fabric Loader also reports built-in ids such as minecraft and java as loaded; here only
        // ids from fabric.mod.json files or installMod count.
        return installedIds.contains(id);
    }

    /** Marks a mod id as installed (the host uses it for the stand-in libraries it provides). */
    public void installMod(String id) {
        installedIds.add(id);
    }

    /** The mixin config file names named by all fabric.mod.json files, in class path order. */
    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (ModEntry mod : mods) {
            configs.addAll(mod.mixinConfigs);
        }
        return configs;
    }

    /**
     * Creates and calls every "main" entry point (ModInitializer.onInitialize), then every "client"
     * entry point (ClientModInitializer.onInitializeClient). Runs once; later calls do nothing.
     */
    public synchronized void startMods() {
        if (started) {
            return;
        }
        started = true;
        if (!MixinAgent.isActive() && !getMixinConfigs().isEmpty()) {
            System.err.println("[FabricLoader] WARNING: the mixin agent is not running, so the mixins "
                    + getMixinConfigs() + " are NOT applied. Start the JVM with -javaagent:<parrystyles-stubs.jar>.");
        }
        for (ModEntry mod : mods) {
            for (String className : mod.mainEntrypoints) {
                ModInitializer entrypoint = createEntrypoint(mod, className, ModInitializer.class);
                entrypoint.onInitialize();
            }
        }
        // Client entry points always run here; Fabric Loader runs them only on the physical
        // client.
        for (ModEntry mod : mods) {
            for (String className : mod.clientEntrypoints) {
                ClientModInitializer entrypoint = createEntrypoint(mod, className, ClientModInitializer.class);
                entrypoint.onInitializeClient();
            }
        }
    }

    private <T> T createEntrypoint(ModEntry mod, String className, Class<T> type) {
        try {
            // Only plain class names with a no-argument constructor work here; Fabric Loader also
            // accepts Class::member references.
            Class<?> cls = Class.forName(className, true, classLoader);
            return type.cast(cls.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Could not create entry point " + className + " of mod " + mod.id, e);
        }
    }

    private static ModEntry readModJson(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            if (!json.has("id")) {
                throw new IllegalStateException(url + " has no \"id\"");
            }
            String id = json.get("id").getAsString();
            List<String> main = new ArrayList<>();
            List<String> client = new ArrayList<>();
            if (json.has("entrypoints")) {
                JsonObject entrypoints = json.getAsJsonObject("entrypoints");
                // An object item's "adapter" key is ignored, so every entry point is created as a
                // Java class.
                readNames(entrypoints.get("main"), "value", main);
                readNames(entrypoints.get("client"), "value", client);
            }
            List<String> mixins = new ArrayList<>();
            // A mixin item's "environment" key is ignored, so client-only configs are listed too,
            // where Fabric Loader skips them on a server.
            readNames(json.get("mixins"), "config", mixins);
            return new ModEntry(id, main, client, mixins);
        }
    }

    /** Reads an array whose items are either plain strings or objects holding the string under objectKey. */
    private static void readNames(JsonElement array, String objectKey, List<String> out) {
        if (array == null || !array.isJsonArray()) {
            return;
        }
        for (JsonElement item : (JsonArray) array) {
            if (item.isJsonObject()) {
                out.add(item.getAsJsonObject().get(objectKey).getAsString());
            } else {
                out.add(item.getAsString());
            }
        }
    }
}
