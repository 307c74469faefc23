/*
 * Screen callbacks MyDeskPresenterImpl invokes after loading, renaming, reordering and deleting
 * desktop labels. showMyDesk only receives non-empty lists, with a blank trailing website entry
 * added to each desktop that has websites.
 */
package com.fenlalor.pcn.remodeling.mvp;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.DesktopBean;

import java.util.ArrayList;

public interface MyDeskView extends BaseView {

    /**
     * 获取我的桌面数据，并展示
     *
     * @param arrayList
     */
    void showMyDesk(ArrayList<DesktopBean> arrayList);

    /**
     * 更新标签
     *
     * @param desktopBean
     */
    void updateLabel(DesktopBean desktopBean);

    /**
     * 移动标签结果
     */
    void moveLabel();

    /**
     * 删除标签
     * @param deletedDesktopBean
     */
    void deleteLabel(DesktopBean deletedDesktopBean);
}
