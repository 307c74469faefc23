/*
 * Binds classification beans into a BaseQuickAdapter list with two kinds of rows: website entries
 * and group titles. Before any binding, the constructor reads the saved desktop entries from
 * SPUtils as JSON, parses them with Gson into UserDesktopInfo objects, and keeps their non-empty
 * addresses. convert then marks each website bean as added or not by checking its address against
 * that set, and shows the matching icon. The add icon forwards the bean to an optional listener.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.NewHomePageActivity;
import com.fenlalor.pcn.ben.FirstLevelClassificationDeskTopResult;
import com.fenlalor.pcn.ben.UserDesktopInfo;
import com.fenlalor.pcn.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GenericRecommendAdapter extends BaseQuickAdapter<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> {

    private List<String> mUserDeskTopWebUrlList;
    private Context mContext;

    /**
     * mContext must be set before the desktop list is loaded, because the preferences are read
     * through it.
     */
    public GenericRecommendAdapter(Context context, String interfacialTypeStr, List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> list) {
        super(R.layout.item_generic_recommend, list);
        mContext = context;
        initUserDeskTopWebUrlList(interfacialTypeStr);
    }

    private void initUserDeskTopWebUrlList(String interfacialTypeStr) {
        String mListStr;
        // interfacialTypeStr must not be null. When it matches the second fragment name, the list
        // saved under "no_user" is read; otherwise the user's own desktop list is read.
        if (interfacialTypeStr.equalsIgnoreCase(NewHomePageActivity.FragmentNames[1])) {
            mListStr = (String) SPUtils.get(mContext, "no_user", "new_server_recommend_desk_top_info_list", "");
        } else {
            mListStr = (String) SPUtils.get(mContext, "user_my_desk_top_info_list", "");
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserDesktopInfo>>() {
        }.getType();
        // Gson returns null for the empty default string, and the null check below covers that
        // case.
        List<UserDesktopInfo> mUserDeskTopInfoList = gson.fromJson(mListStr, type);

        // Built once per adapter, so later desktop changes are not reflected until a new adapter
        // is created.
        mUserDeskTopWebUrlList = new ArrayList<>();
        if (mUserDeskTopInfoList != null && mUserDeskTopInfoList.size() > 0) {
            for (UserDesktopInfo userDesktopInfo : mUserDeskTopInfoList) {
                String addressUrl = userDesktopInfo.getAddress();
                if (!TextUtils.isEmpty(addressUrl)) {
                    mUserDeskTopWebUrlList.add(addressUrl);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean) {

        if (bean.getWebsiteid() != null && bean.getTypeName() == null) { // 网址条目，否则为分组标题
            // Both branches set all three visibilities, because recycled rows may have shown the
            // other row type before.
            baseViewHolder.getView(R.id.item_recommend_ll).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.item_recommend_interval).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.item_recommend_group_title_tv).setVisibility(View.GONE);

            baseViewHolder.setText(R.id.item_recommend_title_tv, bean.getTitle());
            baseViewHolder.setText(R.id.item_recommend_content_tv, bean.getRemarks());

            String addressUrl = bean.getAddress();
            // The added flag is written onto the bean during binding, so the listener receives the
            // bean with its current state.
            if (mUserDeskTopWebUrlList.contains(addressUrl)) {
                bean.setAdd(true);
                baseViewHolder.setBackgroundRes(R.id.item_recommend_add_iv, R.drawable.open_web);
            } else {
                baseViewHolder.setBackgroundRes(R.id.item_recommend_add_iv, R.drawable.add_web);
                bean.setAdd(false);
            }

            baseViewHolder.setOnClickListener(R.id.item_recommend_add_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(bean);
                    }
                }
            });
            Glide.with(mContext).load(bean.getIconurl()).apply(new RequestOptions().placeholder(R.drawable.recommend_placeholder_figure)).into((ImageView) baseViewHolder.getView(R.id.item_recommend_photo_iv));
        } else {
            baseViewHolder.getView(R.id.item_recommend_ll).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.item_recommend_interval).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.item_recommend_group_title_tv).setVisibility(View.VISIBLE);
            // Group title rows show only the type name and the spacing view.
            baseViewHolder.setText(R.id.item_recommend_group_title_tv, bean.getTypeName());
        }
    }

    public interface OnAddClickListener {
        void onAddClick(Object bean);
    }

    private OnAddClickListener listener;

    public void setListener(OnAddClickListener listener) {
        this.listener = listener;
    }
}
