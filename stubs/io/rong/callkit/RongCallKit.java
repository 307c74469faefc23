// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.callkit;

import android.content.Context;

import java.util.ArrayList;

import io.rong.imlib.model.Conversation;

/** Audio/video calls are an engine that is not rebuilt: starting a call does nothing. */
public class RongCallKit {

    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    private static GroupMembersProvider groupMembersProvider;

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
    }

    public static void startMultiCall(Context context, Conversation.ConversationType type, String targetId, CallMediaType mediaType, ArrayList<String> userIds) {
    }

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }
}
