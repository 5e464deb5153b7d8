// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.ad.model;

public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    public String getErrorMsg() {
        return msg;
    }

    public String toString() {
        return "AdError: " + msg;
    }
}
