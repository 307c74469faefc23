package com.fenlalor.pcn.remodeling.mvp;

/**
 * Presenter contract for browsing system sites and adding or editing a site on a desktop.
 */
public interface WebsitePresenter {

    void getSystemSiteTypes();

    void getSystemSites(int typeId, int pageIndex, int PageSize);

    /**
     * @param websiteId     网址id，id是已有网址时修改
     * @param title         网址名称
     * @param address       网址URL
     * @param iconUrl       图标地址
     * @param desktopId     桌面id
     */
    void addWebsite(int websiteId, String title, String address, String iconUrl, int desktopId);
}
