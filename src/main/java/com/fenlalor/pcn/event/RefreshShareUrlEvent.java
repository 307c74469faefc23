package com.fenlalor.pcn.event;

/**
 * 登录账号变化后通知重新生成邀请好友的分享链接。
 */
public class RefreshShareUrlEvent {
}
