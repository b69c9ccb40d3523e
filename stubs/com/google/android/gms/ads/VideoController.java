// Stand-in for the ads SDK's video controller: keeps the remote controller it is given.
package com.google.android.gms.ads;

public final class VideoController {
    public Object controller;

    public void setRemoteController(Object controller) {
        this.controller = controller;
    }
}
