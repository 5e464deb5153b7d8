// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public NativeAdParams build() {
            return new NativeAdParams();
        }
    }
}
