/*
 * Registers a push service that adds nothing of its own to the SDK's PushService.
 */
package com.fenlalor.pcn.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
