// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * The SDK's profile also carries follow state and a menu; this stub keeps only target id, name,
 * portrait, introduction and type.
 */
public class PublicServiceProfile {
    private String targetId;
    private String name;
    private Uri portraitUri = Uri.EMPTY;
    private String introduction;
    private Conversation.ConversationType publicServiceType = Conversation.ConversationType.APP_PUBLIC_SERVICE;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Conversation.ConversationType getConversationType() {
        return publicServiceType;
    }

    public void setPublicServiceType(Conversation.ConversationType publicServiceType) {
        this.publicServiceType = publicServiceType;
    }
}
