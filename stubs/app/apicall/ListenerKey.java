// Stand-in for the API SDK's listener key: names a registered listener by the listener object and a type tag.
package app.apicall;

import java.util.Objects;

public final class ListenerKey<L> {
    public final L listener;
    public final String type;

    public ListenerKey(L listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerKey && ((ListenerKey<?>) o).listener == listener
                && Objects.equals(((ListenerKey<?>) o).type, type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + Objects.hashCode(type);
    }
}
