// Stand-in for the API SDK's account accessor type.
package com.google.android.gms.common.internal;

public interface IAccountAccessor {
}
