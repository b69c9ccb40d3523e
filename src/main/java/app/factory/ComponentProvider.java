/*
 * Firebase component factory that builds a ProvidedComponent from three dependencies it looks up
 * in the container passed to create. The shared instance in factory holds no state, so each result
 * depends only on the scope it is given.
 */
package app.factory;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.FirstDependency;
import com.google.firebase.components.InstanceContainer;
import com.google.firebase.components.ProvidedComponent;
import com.google.firebase.components.ThirdDependency;

public final class ComponentProvider implements ComponentFactory {
    /**
     * Single shared instance, because create reads nothing but its argument.
     */
    public static final ComponentFactory factory = new ComponentProvider();

    @Override // ComponentFactory
    public final Object create(ComponentContainer dependencyScope) {
        // The scope must be an InstanceContainer; its three lookups are passed to ProvidedComponent.create in this order.
        return ProvidedComponent.create((FirstDependency) ((InstanceContainer) dependencyScope).get(FirstDependency.class), (Context) ((InstanceContainer) dependencyScope).get(Context.class), (ThirdDependency) ((InstanceContainer) dependencyScope).get(ThirdDependency.class));
    }
}
