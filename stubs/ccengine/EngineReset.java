// Part of the native-engine stand-in (see CCEngine): after each Robolectric test, which gets a new
// application as a new process would, the engine and the SDK's process-wide state start again.
// Robolectric finds it through META-INF/services/org.robolectric.internal.ShadowProvider in the
// test resources; it adds no shadows of its own (robolectric.properties lists them).
package ccengine;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.api.ZoomCCService;
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper;
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl;

public class EngineReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker tracker) {
        for (ZoomCCService service : ContactCenterMgrHelper.Companion.getContactMgrs().values()) {
            if (service instanceof ContactCenterMgrImpl) ((ContactCenterMgrImpl) service).unInit();
        }
        ContactCenterMgrHelper.Companion.getContactMgrs().clear();
        CCEngine.INSTANCE.reset();
        try {
            for (String name : new String[] {"isInit", "isInVideo", "mContext", "userName"}) {
                Field f = ZoomCCInterface.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, name.equals("userName") ? "" : name.equals("mContext") ? null : Boolean.FALSE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
