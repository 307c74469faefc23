/*
 * Lets the user edit their subscribed news columns on two grids. One grid holds the subscribed
 * list passed in under "newColumnList" and can be dragged and edited. The other holds recommended
 * columns fetched from NewHomeModel. Tapping a recommended column moves it to the subscribed list,
 * deleting moves it back, and dragging reorders it; each of these sets the activity result to the
 * subscribed list as JSON under "subscribes". The operation button toggles edit mode, and leaving
 * edit mode uploads the list; only a successful upload ends edit mode, posts an
 * UpdateNewsColumnEvent and sets a result without data.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.huxq17.handygridview.HandyGridView;
import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.NewsChannelModel;
import com.fenlalor.pcn.entity.NewsClassificationBean;
import com.fenlalor.pcn.event.UpdateNewsColumnEvent;
import com.fenlalor.pcn.home.NewHomeModel;
import com.fenlalor.pcn.home.NewVersionHomeFragment;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.GridViewAdapter;
import com.fenlalor.pcn.ui.adapter.RecommendColumnAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsClassificationActivity extends BaseActivity implements View.OnClickListener, GridViewAdapter.onItemDeleteListener {
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.grid_my_column)
    HandyGridView mGridViewMyColumn;
    @BindView(R.id.grid_recommend)
    GridView mGridViewRecommend;

    private GridViewAdapter adapter;
    /**
     * The subscribed columns. The handlers below change this list in place and serialize it into
     * every result they set.
     */
    private List<NewsClassificationBean> mDataList = new ArrayList<>();
    private List<NewsClassificationBean> mRecommendColumList = new ArrayList<>();
    private RecommendColumnAdapter mRecommendColumnAdapter;
    private NewHomeModel model;
    /**
     * True while edit mode is active, which is also when the operation button shows the finish
     * label.
     */
    private boolean isStatus = false;

    @Override
    public int getContentView() {
        return R.layout.activity_news_classification;
    }

    @Override
    protected void initData() {
        // Replaces the empty default list. initMyColumnGridView builds its adapter around
        // mDataList, so this list must already be in place when that method runs.
        mDataList = getIntent().getParcelableArrayListExtra("newColumnList");
    }

    @Override
    public void initView() {
        initDataList();
        initMyColumnGridView();
        initRecommendColumnGridView();
        initModel();
    }

    private void initModel() {
        model = new NewHomeModel();
        // The recommended list is cleared before it is refilled, so repeated successes never
        // duplicate columns. On failure nothing happens and the recommended grid stays empty.
        model.getUserNoSubscribe(this, true, new ModelCallback<NewsChannelModel>() {
            @Override
            public void onSuccess(NewsChannelModel result) {
                mRecommendColumList.clear();
                mRecommendColumList.addAll(result.getChannels());
                mRecommendColumnAdapter.setData(mRecommendColumList);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    private void initMyColumnGridView() {
        adapter = new GridViewAdapter(this, mDataList);
        mGridViewMyColumn.setAdapter(adapter);
        // The grid starts in NONE mode with the adapter out of edit mode. Edit mode is entered
        // through the operation button.
        setMode(HandyGridView.MODE.NONE);
        mGridViewMyColumn.setAutoOptimize(false);
        mGridViewMyColumn.setScrollSpeed(750);
        adapter.setOnItemDeleteListener(this);
        // A long press switches to TOUCH only when the grid is in neither TOUCH nor NONE mode and
        // the item is not fixed. Returning false lets the press carry on as an ordinary long
        // click.
        mGridViewMyColumn.setOnItemLongClickListener((adapterView, view, i, l) -> {
            if (!mGridViewMyColumn.isTouchMode() && !mGridViewMyColumn.isNoneMode() && !adapter.isFixed(i)) {
                setMode(HandyGridView.MODE.TOUCH);
                return true;
            }
            return false;
        });
        mGridViewMyColumn.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View view, int i) {
                // The dragged item is enlarged to 1.2 times its size while captured and reset to
                // 1.0 on release.
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View view, int i) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
    }

    private void initRecommendColumnGridView() {
        mRecommendColumnAdapter = new RecommendColumnAdapter(this, mRecommendColumList);
        mGridViewRecommend.setAdapter(mRecommendColumnAdapter);
        mGridViewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mRecommendColumList directly. This works because setData is
                // called after every change to that list, which keeps the adapter in step.
                NewsClassificationBean newsClassificationBean = mRecommendColumList.get(position);
                mDataList.add(newsClassificationBean);
                adapter.setData(mDataList);
                // remove(Object) takes out the first equal element, so the bean moves between the
                // lists rather than being copied.
                mRecommendColumList.remove(newsClassificationBean);
                mRecommendColumnAdapter.setData(mRecommendColumList);
                // The result is set right away, so leaving the screen without pressing finish
                // still returns the enlarged subscribed list.
                Intent intent = new Intent();
                intent.putExtra("subscribes", GsonUtils.toJson(mDataList));
                setResult(NewVersionHomeFragment.MY_SUBSCRIPTION_NEWS_CODE, intent);
            }
        });
    }

    /**
     * Keeps the grid mode and the adapter's edit flag in step: the adapter is in edit mode exactly
     * when the grid is in TOUCH.
     */
    private void setMode(HandyGridView.MODE mode) {
        mGridViewMyColumn.setMode(mode);
        adapter.setInEditMode(mode == HandyGridView.MODE.TOUCH);
    }


    @OnClick({R.id.tv_operation, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operation:

                // A second press while editing uploads the list. The state flips back only in
                // onSuccess, so after a failure the screen stays in edit mode and the user can
                // press again to retry.
                if (isStatus) {
                    adapter.getData();
                    model.updateUserSubscribe(this, GsonUtils.toJson(mDataList), true, new ModelCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse result) {
                            ToastUtils.showShort(result.getMessage());
                            tv_operation.setText("编辑");
                            setMode(HandyGridView.MODE.NONE);
                            isStatus = false;
                            EventBus.getDefault().post(new UpdateNewsColumnEvent(GsonUtils.toJson(mDataList)));
                            // A null intent replaces any earlier "subscribes" result; the new list
                            // reaches listeners through the event posted just above.
                            setResult(NewVersionHomeFragment.MY_SUBSCRIPTION_NEWS_CODE, null);
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                } else {
                    // The first press enters edit mode and relabels the button as finish.
                    tv_operation.setText("完成");
                    setMode(HandyGridView.MODE.TOUCH);
                    isStatus = true;
                }
                break;
        }
    }

    @Override
    public void onItemDelete(NewsClassificationBean newsClassificationBean) {
        // Mirrors the recommended-grid tap in the other direction: the bean goes back to the
        // recommended list and out of the subscribed list.
        mRecommendColumList.add(newsClassificationBean);
        mRecommendColumnAdapter.setData(mRecommendColumList);
        mDataList.remove(newsClassificationBean);
        Intent intent = new Intent();
        intent.putExtra("subscribes", GsonUtils.toJson(mDataList));
        setResult(NewVersionHomeFragment.MY_SUBSCRIPTION_NEWS_CODE, intent);
    }

    @Override
    public void onMoveItem(List<NewsClassificationBean> mDataList) {
        // The reordered list from the adapter is copied into the existing list with clear and
        // addAll, so mDataList stays the same object.
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        Intent intent = new Intent();
        intent.putExtra("subscribes", GsonUtils.toJson(this.mDataList));
        setResult(NewVersionHomeFragment.MY_SUBSCRIPTION_NEWS_CODE, intent);
    }

    /**
     * The screen uses no MVP model, view or presenter, so all three factories return null.
     */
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


    /**
     * Called first in initView and currently does nothing.
     */
    public void initDataList() {
    }
}
