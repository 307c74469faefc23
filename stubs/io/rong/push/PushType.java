// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI }
