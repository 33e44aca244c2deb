// Stand-in for Forge's Mixin loading: a java agent that boots Mixin with this service and mixes classes as they load.
package host.agent;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.Pattern;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterJava;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class Agent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static final Pattern SKIP = Pattern.compile("(java|javax|jdk|sun|com/sun|org/objectweb|org/spongepowered|com/llamalad7|host/agent)/");
    private static final ClassLoader LOADER = Agent.class.getClassLoader();
    private static final List<String> FAILURES = new ArrayList<>();
    private IConsumer<Phase> phases;

    // The classes whose mixins failed; tests assert this is empty.
    public static synchronized List<String> failures() {
        return List.copyOf(FAILURES);
    }

    public static void premain(String config, Instrumentation instrumentation) {
        MixinBootstrap.init();
        // The side is always CLIENT here, so mixins listed only for the server side are never
        // applied, whereas under Forge the side follows the running distribution.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(config);
        Agent service = (Agent) MixinService.getService();
        IMixinTransformer transformer = (IMixinTransformer) service.getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinExtrasBootstrap.init();
        service.phases.accept(Phase.INIT);
        service.phases.accept(Phase.DEFAULT);
        // A run with a failed mixin never exits 0, even when the error was caught along the way.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (failures().isEmpty()) return;
            System.err.println("[agent] mixins failed for " + failures());
            Runtime.getRuntime().halt(1);
        }));
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || SKIP.matcher(name).lookingAt()) return null;
                try {
                    byte[] mixed = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
                    return mixed == bytes ? null : mixed;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unmixed; a 1-byte class file fails the load.
                    System.err.println("[agent] mixin failed for " + name);
                    t.printStackTrace();
                    synchronized (Agent.class) {
                        FAILURES.add(name.replace('/', '.'));
                    }
                    return new byte[1];
                }
            }
        });
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> phases) {
        super.wire(phase, phases);
        this.phases = phases;
    }

    // java.util.logging writes to stderr; stdout during premain would corrupt Surefire's channel.
    protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
    public String getName() { return "tradeview stand-in"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    public static final class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public void setProperty(IPropertyKey key, Object value) { put(key, value); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T fallback) { return (T) getOrDefault(key, fallback); }
        public String getPropertyString(IPropertyKey key, String fallback) { Object v = getOrDefault(key, fallback); return v == null ? null : v.toString(); }
    }
}
