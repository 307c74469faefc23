package com.fenlalor.pcn.remodeling.mvp;

/**
 * Presenter contract for the user's own desktops: loading, renaming, reordering and deleting
 * labels.
 */
public interface MyDeskPresenter {

    void getMyDesk(boolean isDialog, String UserId);

    void editMyDeskLabel(int id, String title);

    /**
     * @param desktopId
     * @param websiteId
     * @param targetId  传要移动的位置
     */
    void swapMyWebsiteOrder(int desktopId, String websiteId, String targetId);

    //我的桌面标签移动
    void swapMyDeskOrder(int desktopId1, int desktopId2);

    //删除我的桌面标签
    void deleteDeskLabel(int id, String userId);
}
