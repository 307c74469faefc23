// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.model;

public class ChatRoomMemberInfo {
    private final String userId;

    public ChatRoomMemberInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
