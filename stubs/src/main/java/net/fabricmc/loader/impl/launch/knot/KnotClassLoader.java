/*
 * Stand-in for Fabric Loader's Knot launcher. The JVM takes it as its system class loader
 * (-Djava.system.class.loader). It defines the game's, the mods' and the tests' classes itself and
 * passes each through the real Mixin transformer, so the mixins apply as they do in the game; the
 * JDK, Mixin, ASM, the libraries, JUnit and Maven come from its parent.
 */
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import com.google.gson.JsonArray;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "it.unimi.", "org.slf4j.", "org.junit.", "org.opentest4j.",
            "org.apiguardian.", "org.apache.maven.", "net.fabricmc.loader.", "net.fabricmc.api."};

    static KnotClassLoader instance;
    /** Offered by Mixin while it boots; the transformer is made from it once the configs are in. */
    IMixinTransformerFactory transformerFactory;
    private IMixinTransformer transformer;
    private boolean booted;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                boot();
                bytes = transformer.transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }

    byte[] classBytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Boots Mixin once, before the first game class is defined, as Fabric does. */
    private void boot() {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        // This launcher starts the client.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            JsonArray configs = mod.getMetadata().getAsJsonArray("mixins");
            if (configs != null) configs.forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin did not reach its default phase", e);
        }
        transformer = transformerFactory.createTransformer();
    }
}
