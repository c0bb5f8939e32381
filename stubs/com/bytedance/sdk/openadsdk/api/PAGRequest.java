/* Stand-in for Pangle (com.pangle.global:ads-sdk, not served): only the types and members the code names. */
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public class PAGRequest {
    private Map<String, Object> extraInfo;

    public Map<String, Object> getExtraInfo() { return extraInfo; }

    public void setExtraInfo(Map<String, Object> extraInfo) { this.extraInfo = extraInfo; }
}
