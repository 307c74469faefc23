// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.push.notification;

/** A push notification's payload; push is not rebuilt, so none is ever made. */
public class PushNotificationMessage {
}
