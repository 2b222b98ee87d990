// Stand-in for the .NET for Android runtime's peer activation (the .NET side is not here).
// It records which managed type each Java peer was activated as.
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {
    private static final Map<Object, String> peers = Collections.synchronizedMap(new WeakHashMap<>());

    private TypeManager() {
    }

    public static void Activate(String typeName, String sig, Object instance, Object[] parameterList) {
        // Sig and parameterList are ignored; the real runtime constructs the managed peer.
        peers.put(instance, typeName);
    }

    /** The managed type that instance was activated as, or null. */
    public static String managedTypeOf(Object instance) {
        return peers.get(instance);
    }
}
