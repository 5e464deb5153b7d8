// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.video;

public class VideoAdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public VideoAdParams build() {
            return new VideoAdParams();
        }
    }
}
