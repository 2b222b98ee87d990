/*
 * Checks that Runtime.register binds a managed type name to a class only when its colon-separated
 * entry names a native method of that class with the same JNI signature. Any other entry throws
 * NoSuchMethodError and leaves the class unregistered.
 */
package mono.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class RuntimeTest {
    static class Peer {
        native void n_run(int value);

        public void run(int value) {
        }
    }

    static class Refused {
        native void n_run(int value);

        public void run(int value) {
        }
    }

    @Test
    public void registerRefusesEntriesThatNameNoSuchNative() {
        // "(I)V" matches the native n_run(int), so this registration succeeds.
        Runtime.register("Tests.Peer, Tests", Peer.class, "n_run:(I)V:GetRun_IHandler\n");
        assertEquals("Tests.Peer, Tests", Runtime.managedTypeOf(Peer.class));

        // another JNI signature, a method that is not native, a missing signature
        for (String entry : new String[] {"n_run:(J)V:GetRun_JHandler\n", "run:(I)V:GetRun_IHandler\n", "n_run\n"})
            assertThrows(entry, NoSuchMethodError.class, () -> Runtime.register("Tests.Refused, Tests", Refused.class, entry));
        // Three refusals leave no partial registration behind.
        assertNull(Runtime.managedTypeOf(Refused.class));
    }
}
