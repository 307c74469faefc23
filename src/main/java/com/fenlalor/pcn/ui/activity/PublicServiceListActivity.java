/*
 * Lists the user's app public service accounts and filters them by name while the search box has
 * text; tapping an entry in either list opens a RongIM conversation with that account. initView
 * sets a white status bar, gives each of the two RecyclerViews its own adapter, and asks RongIM
 * for the public service list, which fills mPublicServiceProfileList asynchronously. A text
 * watcher rebuilds mSearchPublicServiceProfileList from that shared list on every edit and
 * switches which RecyclerView is visible. The back arrow closes the screen, and the round search
 * bar opens PBelieveLocalSearchActivity.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.adapter.PublicServiceListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.PublicServiceProfileList;

import java.util.ArrayList;
import java.util.List;

public class PublicServiceListActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.edt_search)
  EditText mEdtSearch;
  @BindView(R.id.tv_search)
  TextView mTvSearch;
  @BindView(R.id.qmui_ll)
  QMUIRoundRelativeLayout mQmuiLl;
  @BindView(R.id.ry_public_service_search_list)
  RecyclerView mRyPublicServiceSearchList;

  /**
   * The binding class routes both ids here. Any other id falls through the switch and does
   * nothing.
   */
  @OnClick({R.id.iv_back,R.id.qmui_ll})
  public void onViewClicked(View view){
    switch (view.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.qmui_ll:
        startActivity(new Intent(PublicServiceListActivity.this,PBelieveLocalSearchActivity.class));
        break;
    }
  }

  @BindView(R.id.ry_public_service_list)
  RecyclerView mRyPublicServiceList;
  private PublicServiceListAdapter mAdapter;

  /**
   * The full list loaded from the server. Each adapter wraps its own list object, so both lists
   * are changed in place and never reassigned; reassigning would leave the adapter showing the old
   * list.
   */
  private List<PublicServiceProfile> mPublicServiceProfileList = new ArrayList<>();
  /**
   * Rebuilt from mPublicServiceProfileList on every text change. Item clicks index into it by
   * position, so it must match what mSearchAdapter shows.
   */
  private List<PublicServiceProfile> mSearchPublicServiceProfileList = new ArrayList<>();
  private PublicServiceListAdapter mSearchAdapter;

  @Override
  public void initView() {
    //设置状态栏为白色
    BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
    BarUtils.setStatusBarLightMode(this,true);

    mRyPublicServiceList.setLayoutManager(new LinearLayoutManager(this));
    mRyPublicServiceList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

    mRyPublicServiceSearchList.setLayoutManager(new LinearLayoutManager(this));
    mRyPublicServiceSearchList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

    mAdapter = new PublicServiceListAdapter(R.layout.item_public_servie_list,mPublicServiceProfileList);
    mRyPublicServiceList.setAdapter(mAdapter);
    // position indexes the same list object that mAdapter was built with.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      goToConvasation(mPublicServiceProfileList.get(position));
    });
    // This empty view shows while the list is empty, which includes the time before the server
    // reply arrives.
    mAdapter.setEmptyView(getEmptyView(R.mipmap.nobroadcast,getResources().getString(R.string.str_no_public_add_public_get_news)));
    
    mSearchAdapter = new PublicServiceListAdapter(R.layout.item_public_servie_list,mSearchPublicServiceProfileList);
    mRyPublicServiceSearchList.setAdapter(mSearchAdapter);
    mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
      goToConvasation(mSearchPublicServiceProfileList.get(position));
    });
    mSearchAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch,getResources().getString(R.string.str_no_search)));
    

    // The callback fills the list after initView has returned. onError does nothing, so a failed
    // request leaves the list empty and shows only the empty view.
    RongIM.getInstance().getPublicServiceList(new RongIMClient.ResultCallback<PublicServiceProfileList>() {
      @Override
      public void onSuccess(PublicServiceProfileList publicServiceProfileList) {
        List<PublicServiceProfile> list = publicServiceProfileList.getPublicServiceData();
        // Only APP_PUBLIC_SERVICE entries are kept. A null or empty reply adds nothing and skips
        // the refresh.
        if (!ObjectUtils.isEmpty(list)) {
          for(PublicServiceProfile profile : list){
            if(profile.getConversationType() == Conversation.ConversationType.APP_PUBLIC_SERVICE){
              mPublicServiceProfileList.add(profile);
            }
          }
          mAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(RongIMClient.ErrorCode e) {
      }
    });

    mEdtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        // Cleared first so that results for the previous text do not remain. Both branches end by
        // notifying mSearchAdapter.
        mSearchPublicServiceProfileList.clear();

        // When the text is empty, the full list is shown again and the cleared search list is
        // hidden.
        if(TextUtils.isEmpty(s)){
          mRyPublicServiceList.setVisibility(View.VISIBLE);
          mRyPublicServiceSearchList.setVisibility(View.GONE);
        }else{
          mRyPublicServiceList.setVisibility(View.GONE);
          mRyPublicServiceSearchList.setVisibility(View.VISIBLE);

          // The match is a case-sensitive substring test on the name: "new" matches "renew" but
          // not "New". Profiles with a null or empty name are skipped. Only profiles the server
          // call has already loaded can be found.
          for(int j = 0;j < mPublicServiceProfileList.size();j++){
            PublicServiceProfile profile = mPublicServiceProfileList.get(j);
            String name = profile.getName();
            if(!TextUtils.isEmpty(name)){
              if(name.contains(s)){
                mSearchPublicServiceProfileList.add(profile);
              }
            }
          }
        }
        mSearchAdapter.notifyDataSetChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Passes the profile's own conversation type, target id and name to RongIM to open the
   * conversation.
   */
  private void goToConvasation(io.rong.imlib.model.PublicServiceProfile profile){
    RongIM.getInstance().startConversation(this,
            profile.getConversationType(),
            profile.getTargetId(),
            profile.getName());
  }

  @Override
  protected void initData() {
  }

  @Override
  public int getContentView() {
    return R.layout.activity_public_service_list;
  }

  /**
   * This factory and the two below all return null; this screen calls RongIM directly and not
   * through a model or presenter.
   */
  @Override
  public Model createModel() {
    return null;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }
}
