package com.fenlalor.pcn.entity;

/**
 * 未登录时取消第三方授权的事件。
 */
public class NoLoginCanelAuthorization {
}
