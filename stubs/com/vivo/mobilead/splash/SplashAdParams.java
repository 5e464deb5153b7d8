// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String posId;

    SplashAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setFetchTimeout(int timeout) {
        }

        public void setAppTitle(String title) {
        }

        public void setAppDesc(String desc) {
        }

        public SplashAdParams build() {
            return new SplashAdParams(posId);
        }
    }
}
