/*
 * Lists system notifications taken from the RongIM client. initView attaches an adapter over
 * mSystemNotifycationBeanList to the RecyclerView. initData then asks RongIM for SYSTEM
 * conversations. In the callback, each conversation whose latest message is a contact notification
 * with one of six group or friend operations is wrapped in a SystemNotifycationBean and appended
 * to that shared list, and the adapter is then refreshed.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.SystemNotifycationBean;
import com.fenlalor.pcn.ui.adapter.SystemNotifycationAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知的列表
 */
public class SystemNotifycationActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.ry_msg)
  RecyclerView mRyMsg;

  /**
   * This list is shared with the adapter: initView hands it over, and the callback appends to it
   * and passes it in again.
   */
  private List<SystemNotifycationBean> mSystemNotifycationBeanList = new ArrayList<>();
  private SystemNotifycationAdapter mAdapter;

  @Override
  protected void initData() {
    // The result arrives in a callback, which uses mAdapter, so initView must have created the
    // adapter before the callback runs.
    RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
      @Override
      public void onSuccess(List<Conversation> conversationList) {
        // If the list is null or empty, the loop is skipped but the adapter is still refreshed
        // with whatever the list already holds.
        if (!ObjectUtils.isEmpty(conversationList)) {
          Conversation conversation;
          MessageContent messageContent;
          Message.ReceivedStatus receivedStatus;
          int lastMessageId;
          for (int i = 0; i < conversationList.size(); i++) {
            conversation = conversationList.get(i);
            // Id, latest message and received status are all taken from the conversation, so each
            // bean describes only that conversation's newest message.
            lastMessageId = conversation.getLatestMessageId();
            messageContent = conversation.getLatestMessage();
            receivedStatus = conversation.getReceivedStatus();

            // Conversations whose latest message is any other type are skipped.
            if (messageContent instanceof ContactNotificationMessage) {
              if (messageContent != null) {
                ContactNotificationMessage contactNotificationMessage = ((ContactNotificationMessage) messageContent);
                String operation = contactNotificationMessage.getOperation();
                String extra = contactNotificationMessage.getExtra();

                SystemNotifycationBean systemNotifycationBean = new SystemNotifycationBean();
                systemNotifycationBean.setContactNotificationMessage(contactNotificationMessage);
                systemNotifycationBean.setReceivedStatus(receivedStatus);
                // The id is stored as text, so 42 becomes "42".
                systemNotifycationBean.setLatestMessageId(lastMessageId+"");
                // Only "addgroup" is matched ignoring case; the other five are matched exactly, so
                // "AddGroup" is kept but "QuitGroup" is dropped. A null operation matches none of
                // them and is dropped.
                if (("addgroup".equalsIgnoreCase(operation) || "quitgroup".equals(operation) ||
                  "removegroup".equals(operation) || "dismissgroup".equals(operation) ||
                  "respgrouppass".equals(operation))
                  || "addfriend".equals(operation)) {
                  mSystemNotifycationBeanList.add(systemNotifycationBean);
                }
              }
            }
          }
        }

        // The adapter is given the list and refreshed once, after the whole loop, not once per
        // added item.
        mAdapter.setNewData(mSystemNotifycationBeanList);
        mAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        // On failure the list is left unchanged and only the error's message is shown.
        ToastUtils.showShort(errorCode.getMessage());
      }
    }, Conversation.ConversationType.SYSTEM);
  }

  @Override
  public void initView() {
    // Sets a white status bar with light mode, so the bar's icons stay readable against it.
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
    BarUtils.setStatusBarLightMode(this, true);
    mRyMsg.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is built over the same list instance that initData later fills.
    mAdapter = new SystemNotifycationAdapter(R.layout.item_system_notifycation, mSystemNotifycationBeanList);
    mRyMsg.setAdapter(mAdapter);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_system_notifycation;
  }

  @Override
  public Model createModel() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}
