/*
 * Builds a tabbed screen of recommended sites, and shows it only when the device has a network
 * connection. It fetches all site types through HttpRequestModle and parses the JSON string with
 * Gson. Entries whose parent ID is "0" become tabs, and every other entry is grouped under the tab
 * whose type ID it names. That grouping goes into a map keyed by tab name, and two fixed tabs are
 * appended after it. RecommendAdapter then reads the shared map to build one fragment per tab, so
 * the adapter is created only after the map has been filled.
 */
package com.fenlalor.pcn.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;
import com.fenlalor.pcn.ben.FirstLevelClassificationDeskTopResult;
import com.fenlalor.pcn.fragment.ClassifiedRecommendFragment;
import com.fenlalor.pcn.fragment.CustomDeskTopFragment;
import com.fenlalor.pcn.fragment.GenericRecommendFragment;
import com.fenlalor.pcn.fragment.SearchRecommendFragment;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendActivity extends BaseFragmentActivity {

    private static final String[] CONTENT = new String[]{"推荐","名站","排行","分类","搜索","自定义"};
    private ViewPager pager;
    private TabLayout mTabLayout;

    /**
     * Maps a top-level type name to its child entries. It stays null until the request succeeds
     * with non-empty data, and it is filled before the adapter that reads it in getItem exists.
     */
    private Map<String, List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean>> mFirstLevelClassificationDeskTopMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a network the activity finishes before any layout is set. The else branch keeps
        // view setup and the request from running after finish().
        if (!NetWorkUtils.isNetworkAvailable(this)){
            Toast.makeText(this, "网络异常，请连接网络", Toast.LENGTH_SHORT).show();
            finish();
        }else {

            setContentView(R.layout.activity_recommend);
            pager = (ViewPager) findViewById(R.id.activity_recommend_pager);
            mTabLayout = (TabLayout) findViewById(R.id.activity_recommend_tl);
            HttpRequestModle.getSystemSiteTypes(this, new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    String result = (String) object;
                    FirstLevelClassificationDeskTopResult firstLevelClassificationDeskTopResult = new Gson().fromJson(result, FirstLevelClassificationDeskTopResult.class);
                    // If the server reports success but data is null or empty, no adapter is
                    // attached. The tab bar is made visible only further down this branch.
                    if (firstLevelClassificationDeskTopResult.isSuccess()) {

                        List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> data = firstLevelClassificationDeskTopResult.getData();
                        if (data != null && data.size() > 0) {

                            List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> firstList = new ArrayList<>();

                            for (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean : data) {
                                // The first pass keeps the top-level entries in server order,
                                // comparing the parent ID to "0" while ignoring case.
                                if (bean.getParentID().equalsIgnoreCase("0")) {
                                    firstList.add(bean);
                                }
                            }

                            mFirstLevelClassificationDeskTopMap = new HashMap<>();
                            // For each tab, a second scan of all entries collects its children.
                            // For example, A(id 1, parent 0), B(parent 1) and C(parent 1) give
                            // tabs [A] and map {A: [B, C]}. Two tabs with the same name leave only
                            // the later list in the map.
                            for (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean firstBean : firstList) {
                                List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> secondList = new ArrayList<>();
                                for (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean : data) {
                                    if (!bean.getParentID().equalsIgnoreCase("0") && bean.getParentID().equalsIgnoreCase(firstBean.getTypeId()))
                                        secondList.add(bean);
                                }
                                mFirstLevelClassificationDeskTopMap.put(firstBean.getTypeName(), secondList);
                            }

                            // These two tabs are added after the map is built, so they have no map
                            // entry. getItem builds their fragments from the name alone.
                            firstList.add(new FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean("搜索"));
                            firstList.add(new FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean("自定义"));

                            FragmentPagerAdapter adapter = new RecommendAdapter(getSupportFragmentManager(), firstList);

                            pager.setAdapter(adapter);
                            // A limit equal to the tab count keeps every page's fragment alive
                            // once it has been created.
                            pager.setOffscreenPageLimit(firstList.size());
                            mTabLayout.setupWithViewPager(pager);
                            mTabLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A success flag of false only shows a toast; unlike onFailure, it leaves
                        // the activity open.
                        Toast.makeText(RecommendActivity.this, "获取一级分类失败：" + firstLevelClassificationDeskTopResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(RecommendActivity.this, "获取一级分类失败：" + errorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    class RecommendAdapter extends FragmentPagerAdapter {

        private List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> list;

        public RecommendAdapter(FragmentManager fm, List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {

            // Chooses the fragment by tab name. 分类 gets its child list from the map, 搜索 and 自定义
            // get just their name, and any other tab gets the map list stored under its own name.
            // position % size equals position because position is below getCount.
            return
                    list.get(position % list.size()).getTypeName().equalsIgnoreCase("分类") ?
                                    ClassifiedRecommendFragment.newInstance(mFirstLevelClassificationDeskTopMap.get("分类"))
                            : list.get(position % list.size()).getTypeName().equalsIgnoreCase("搜索") ?
                            SearchRecommendFragment.newInstance(list.get(position % list.size()).getTypeName())
                            : list.get(position % list.size()).getTypeName().equalsIgnoreCase("自定义") ?
                            CustomDeskTopFragment.newInstance(list.get(position % list.size()).getTypeName())
                            :  GenericRecommendFragment.newInstance(mFirstLevelClassificationDeskTopMap.get(list.get(position % list.size()).getTypeName()));


        }

        @Override
        public CharSequence getPageTitle(int position) {
            // toUpperCase changes only cased letters, such as Latin ones; Chinese titles stay as
            // they are.
            return list.get(position % list.size()).getTypeName().toUpperCase();
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
