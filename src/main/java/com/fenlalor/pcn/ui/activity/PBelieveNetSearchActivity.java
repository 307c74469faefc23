/*
 * Offers four online search categories (people, groups, broadcasts, public services) whose row
 * labels echo the text typed so far. initView builds the four rows once in a fixed order and hands
 * them to the adapter. It also registers two listeners that both depend on that order: the text
 * watcher rewrites each row's label by index, and the click handler maps the tapped position to a
 * search type. A click opens PBelieveNetSearchResultActivity with the current keyword and that
 * type; no search runs on this screen itself.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PBelieveNetSearchBean;
import com.fenlalor.pcn.ui.adapter.PBelieveNetSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class PBelieveNetSearchActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ry_find)
    RecyclerView mRyFind;
    private PBelieveNetSearchAdapter mPBelieveNetSearchAdapter;
    /**
     * Holds four entries after initView. Positions 0 to 3 must stay aligned with the type mapping
     * in the click handler and with the index-based label updates in the watcher.
     */
    private List<PBelieveNetSearchBean> mPBelieveNetSearchBeanList = new ArrayList<>();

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

    @Override
    public int getContentView() {
        return R.layout.activity_pbelieve_net_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Sets a white status bar with dark icons so that the icons stay visible against it.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mRyFind.setLayoutManager(new LinearLayoutManager(this));
        mRyFind.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Labels start with an empty string substituted into each format resource, which is how
        // they look before any typing.
        for (int i = 0; i < 4; i++) {
            PBelieveNetSearchBean bean = new PBelieveNetSearchBean();
            switch (i) {
                case 0:
                    bean.setSearchIcon(R.mipmap.ic_find_people);
                    bean.setSearchName(String.format(getResources().getString(R.string.str_find_people), ""));
                    break;
                case 1:
                    bean.setSearchIcon(R.mipmap.ic_find_group);
                    bean.setSearchName(String.format(getResources().getString(R.string.str_find_group), ""));
                    break;
                case 2:
                    bean.setSearchIcon(R.mipmap.ic_find_broadcast);
                    bean.setSearchName(String.format(getResources().getString(R.string.str_find_broad_cast), ""));
                    break;
                case 3:
                    bean.setSearchIcon(R.mipmap.ic_find_public);
                    bean.setSearchName(String.format(getResources().getString(R.string.str_find_public_service), ""));
                    break;
            }
            mPBelieveNetSearchBeanList.add(bean);
        }
        mPBelieveNetSearchAdapter = new PBelieveNetSearchAdapter(R.layout.item_p_believe_net_search, mPBelieveNetSearchBeanList);
        mRyFind.setAdapter(mPBelieveNetSearchAdapter);
        // The keyword is read at click time, so it is whatever the field holds then, including an
        // empty string if nothing was typed.
        mPBelieveNetSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(PBelieveNetSearchActivity.this, PBelieveNetSearchResultActivity.class);
            intent.putExtra("intent_search_keyword", mEdtSearch.getText().toString());
            // The position decides the search type. For example, position 1 sends
            // intent_search_group, matching the group row created at index 1 above.
            switch (position) {
                case 0:
                    intent.putExtra("intent_search_type", "intent_search_people");
                    break;
                case 1:
                    intent.putExtra("intent_search_type", "intent_search_group");
                    break;
                case 2:
                    intent.putExtra("intent_search_type", "intent_search_broad_cast");
                    break;
                case 3:
                    intent.putExtra("intent_search_type", "intent_search_public_service");
                    break;
            }
            startActivity(intent);
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Beans are updated in place via get(i), which relies on initView having added at
                // least four rows before this listener can fire.
                for (int i = 0; i < 4; i++) {
                    PBelieveNetSearchBean bean = mPBelieveNetSearchBeanList.get(i);
                    switch (i) {
                        case 0:
                            // The current text is substituted through String.format, so typing
                            // "abc" puts "abc" where the empty string went when the labels were
                            // first built.
                            bean.setSearchName(String.format(getResources().getString(R.string.str_find_people), s));
                            break;
                        case 1:
                            bean.setSearchName(String.format(getResources().getString(R.string.str_find_group), s));
                            break;
                        case 2:
                            bean.setSearchName(String.format(getResources().getString(R.string.str_find_broad_cast), s));
                            break;
                        case 3:
                            bean.setSearchName(String.format(getResources().getString(R.string.str_find_public_service), s));
                            break;
                    }
                }
                // A full refresh is used because all four labels change together on each
                // keystroke.
                mPBelieveNetSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
