// Stand-in for the component SDK's factory: builds a component from a dependency scope.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer scope);
}
