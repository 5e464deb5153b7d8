// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public BannerAdParams build() {
            return new BannerAdParams();
        }
    }
}
