// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.model;

public class VivoAdError {
    private final String msg;

    public VivoAdError(String msg) {
        this.msg = msg;
    }

    public String toString() {
        return "VivoAdError: " + msg;
    }
}
