package com.fenlalor.pcn.rongyun.provider;

import com.fenlalor.pcn.rongyun.SystemNotificationMessageProvider;

import io.rong.imkit.model.ConversationProviderTag;

/**
 * 旧版的系统通知（加好友 / 入群申请）会话列表模板，展示与新版 SystemNotificationMessageProvider 相同。
 */
@ConversationProviderTag(conversationType = "system", portraitPosition = 3)
public class FriendOrGroupNotificationMessageProvider extends SystemNotificationMessageProvider {
}
