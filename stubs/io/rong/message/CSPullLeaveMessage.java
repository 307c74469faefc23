// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** Media sending (voice, location, sight, leave-message form) is not rebuilt: only the type exists. */
@MessageTag("RC:CsPLM")
public class CSPullLeaveMessage extends MessageContent {
}
