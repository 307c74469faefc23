// Stand-in for the Pangle ad SDK (not served by Maven): only the members PCN calls. No ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
