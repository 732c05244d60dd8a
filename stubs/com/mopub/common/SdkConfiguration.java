// Stand-in for the MoPub ad SDK (an ad service, not rebuilt here): holds the ad unit and the networks to start.
package com.mopub.common;

import java.util.List;

public class SdkConfiguration {
    private SdkConfiguration() {
    }

    /**
     * Keeps neither the ad unit nor the networks, unlike the SDK's builder.
     */
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withNetworksToInit(List<String> networks) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
