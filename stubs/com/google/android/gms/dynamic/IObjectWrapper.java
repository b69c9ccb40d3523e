// Stand-in for the ads SDK's object wrapper type: an opaque handle around any object.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
