/*
 * Lets a recommendation screen request its desktops, optionally with a dialog.
 */
package com.fenlalor.pcn.remodeling.mvp;

public interface RecommendDeskPresenter {
    /**
     * 获取推荐桌面数据
     */
    void getRecommend(boolean isDialog);
}
