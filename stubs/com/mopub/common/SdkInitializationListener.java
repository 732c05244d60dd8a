// Stand-in for the MoPub ad SDK (an ad service, not rebuilt here).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
