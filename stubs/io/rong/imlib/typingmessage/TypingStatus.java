// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.typingmessage;

/** That a user is typing; the stand-in has no remote typers, so none is ever raised. */
public class TypingStatus {
    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    /** The @MessageTag value of what the other side is typing, e.g. "RC:TxtMsg". */
    public String getTypingContentType() {
        return typingContentType;
    }
}
