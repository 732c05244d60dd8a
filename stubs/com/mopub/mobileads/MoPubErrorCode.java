// Stand-in for the MoPub ad SDK (an ad service, not rebuilt here).
package com.mopub.mobileads;

/**
 * Has only NO_FILL, while the SDK defines many codes.
 */
public enum MoPubErrorCode {
    NO_FILL
}
