// Stand-in for the .NET for Android runtime's type registration (the .NET side is not here).
// It checks in Java what binding the natives needs and records the managed type of each class.
// No managed code answers, so a wrapper's n_ call ends at the JVM's native boundary
// (UnsatisfiedLinkError).
package mono.android;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
    private static final Map<Class<?>, String> types = new ConcurrentHashMap<>();

    private Runtime() {
    }

    /** Each line of methods is name:JNI signature:handler[:invoker]; each must name a native of nativeClass. */
    public static void register(String managedType, Class nativeClass, String methods) {
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty())
                continue;
            String[] fields = entry.split(":");
            // Only the name and signature are checked; the handler and invoker fields go unread,
            // where the real runtime resolves them to managed methods.
            if (fields.length < 3 || !declaresNative(nativeClass, fields[0], fields[1]))
                throw new NoSuchMethodError("no native " + nativeClass.getName() + "." + entry + " to register for " + managedType);
        }
        types.put(nativeClass, managedType);
    }

    /** The managed type that nativeClass was registered under, or null. */
    public static String managedTypeOf(Class<?> nativeClass) {
        return types.get(nativeClass);
    }

    private static boolean declaresNative(Class<?> c, String name, String signature) {
        for (Method m : c.getDeclaredMethods())
            if (Modifier.isNative(m.getModifiers()) && m.getName().equals(name)
                    && MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString().equals(signature))
                return true;
        return false;
    }
}
