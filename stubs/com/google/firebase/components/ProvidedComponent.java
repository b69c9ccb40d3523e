// Stand-in for the component the factory builds: keeps the three dependencies it was built from.
package com.google.firebase.components;

import android.content.Context;

public final class ProvidedComponent {
    public final FirstDependency first;
    public final Context context;
    public final ThirdDependency third;

    private ProvidedComponent(FirstDependency first, Context context, ThirdDependency third) {
        this.first = first;
        this.context = context;
        this.third = third;
    }

    public static ProvidedComponent create(FirstDependency first, Context context, ThirdDependency third) {
        return new ProvidedComponent(first, context, third);
    }
}
