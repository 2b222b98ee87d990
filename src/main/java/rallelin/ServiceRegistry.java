/*
 * Maps each Class key to one service in a HashMap shared through INSTANCE; registering a type
 * again replaces the earlier service.
 */
package rallelin;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    public final Map<Class<?>, Object> services = new HashMap<>();
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public ServiceRegistry() {
    }

    public void unregister(Class<?> type) {
        this.services.remove(type);
    }

    public <T> void register(Class<T> type, T service) {
        this.services.put(type, service);
    }

    public <T> T get(Class<T> type) {
        Object instance = this.services.get(type);
        if (instance == null) {
            return null;
        } else if (!type.isInstance(instance)) {
            this.services.remove(type);
            return null;
        } else {
            return (T) instance;
        }
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }
}
