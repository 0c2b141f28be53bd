// The Java agent of the stand-in Fabric Loader, written for this project's host (stubs/).
// It boots the real sponge-mixin before any net.minecraft class loads and applies the mixin configs
// named by the fabric.mod.json files to the classes the JVM loads. Use: -javaagent:parrystyles-stubs.jar
package net.fabricmc.loader.impl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MixinAgent implements ClassFileTransformer {
    private static volatile boolean active;
    private static final List<String> failedClasses = Collections.synchronizedList(new ArrayList<>());

    private final IMixinTransformer transformer;
    private final HostMixinService service;
    /** Internal-name prefixes handed to Mixin: the game, and the mixin packages (so Mixin guards them). */
    private final List<String> prefixes = new ArrayList<>();
    private final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private MixinAgent(IMixinTransformer transformer, HostMixinService service, List<String> mixinPackages) {
        this.transformer = transformer;
        this.service = service;
        prefixes.add("net/minecraft/");
        for (String mixinPackage : mixinPackages) {
            String prefix = mixinPackage.replace('.', '/');
            prefixes.add(prefix.endsWith("/") ? prefix : prefix + "/");
        }
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        List<String> configs = FabricLoaderImpl.getInstance().getMixinConfigs();

        MixinBootstrap.init();
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        // Move Mixin to the phase in which the game classes load; mixin configs apply from here on.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (MixinEnvironment.getCurrentEnvironment().getSide() != MixinEnvironment.Side.CLIENT) {
            throw new IllegalStateException("Mixin side is " + MixinEnvironment.getCurrentEnvironment().getSide()
                    + ", expected CLIENT; is the host's Mixin service in use?");
        }

        HostMixinService service = (HostMixinService) MixinService.getService();
        List<String> mixinPackages = new ArrayList<>();
        for (Config config : Mixins.getConfigs()) {
            mixinPackages.add(config.getConfig().getMixinPackage());
        }
        instrumentation.addTransformer(new MixinAgent(service.createTransformer(), service, mixinPackages));
        active = true;
    }

    /** True once the agent has booted Mixin and registered its transformer. */
    public static boolean isActive() {
        return active;
    }

    /** Classes whose mixin transformation threw (they were loaded without their mixins). */
    public static List<String> getFailedClasses() {
        return new ArrayList<>(failedClasses);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        if (loader == null || className == null || classBeingRedefined != null) {
            return null; // JDK classes and redefinitions are not ours
        }
        String dottedName = className.replace('/', '.');
        if (!isHandled(className)) {
            service.classLoaded(dottedName);
            return null;
        }
        if (transforming.get()) {
            System.err.println("[MixinAgent] " + dottedName + " was loaded while another class was being"
                    + " transformed; it is left without mixins.");
            failedClasses.add(dottedName);
            return null;
        }
        transforming.set(Boolean.TRUE);
        try {
            return transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), dottedName, classfileBuffer);
        } catch (Throwable t) {
            System.err.println("[MixinAgent] Mixin failed on " + dottedName + "; the class loads unchanged, without its mixins:");
            t.printStackTrace();
            failedClasses.add(dottedName);
            return null;
        } finally {
            transforming.set(Boolean.FALSE);
            service.classLoaded(dottedName);
        }
    }

    private boolean isHandled(String internalName) {
        for (String prefix : prefixes) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
