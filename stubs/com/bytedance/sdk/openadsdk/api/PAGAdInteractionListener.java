/* Stand-in for Pangle (com.pangle.global:ads-sdk, not served): only the types and members the code names. */
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
