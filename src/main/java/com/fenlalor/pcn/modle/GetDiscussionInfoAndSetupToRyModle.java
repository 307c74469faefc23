/*
 * Fetches a discussion by id, then refreshes the RongIM discussion cache with that id and the
 * server's name. It also posts an EventBus event carrying the name so that open screens can
 * update. Errors are ignored.
 */
package com.fenlalor.pcn.modle;

import com.fenlalor.pcn.ben.ChangeDisscusionOrGroupEvent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

/**
 * 获取讨论组信息
 */
public class GetDiscussionInfoAndSetupToRyModle {
    public static void getDiscussionAndSetupToRyInfo(final String targetId) {
        RongIM.getInstance().getRongIMClient().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
                final String discussionName = discussion.getName();
                // The cache entry is rebuilt from just the id and name.
                RongIM.getInstance().refreshDiscussionCache(new Discussion(targetId, discussionName));
                EventBus.getDefault().post(new ChangeDisscusionOrGroupEvent(discussionName, "更改讨论组或者群的名字事件"));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
