// Stand-in for the component SDK's registry scope: answers a(type) from the instances registered with b().
package x4;

import java.util.HashMap;
import java.util.Map;

public class u_2 implements e_2 {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized <T> u_2 b(Class<T> type, T instance) {
        instances.put(type, instance);
        return this;
    }

    /** The instance registered for the type, or null. */
    public synchronized Object a(Class<?> type) {
        return instances.get(type);
    }
}
