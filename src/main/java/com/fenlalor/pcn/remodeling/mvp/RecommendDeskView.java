/*
 * Screen callbacks for the recommended desktop list, which may be empty, and for failures reported
 * with their request code.
 */
package com.fenlalor.pcn.remodeling.mvp;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.DesktopBean;

import java.util.ArrayList;

public interface RecommendDeskView extends BaseView {

    /**
     * 获取Recommend数据，并展示
     * @param arrayList
     */
    void showRecommend(ArrayList<DesktopBean> arrayList);

    /**
     * 获取失败
     *@param msg
     */
    void onFailure(String msg, int requestCode);
}
