// Stand-in for the component SDK's dependency scope type.
package com.google.firebase.components;

public interface ComponentContainer {
}
