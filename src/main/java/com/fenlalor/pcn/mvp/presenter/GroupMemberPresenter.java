/*
 * Member list lookups by id, for a group or for a discussion.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface GroupMemberPresenter {

    void queryGroupMember(String groupId);

    void queryDiscussionMember(String discussionId);
}
