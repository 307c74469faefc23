package com.fenlalor.pcn.remodeling.mvp;

/**
 * Presenter contract for browsing system sites and adding or editing a site on a desktop.
 */
public interface WebsitePresenter {

    void getSystemSiteTypes();

    void getSystemSites(int typeId, int pageIndex, int PageSize);

    /**
     * @param desktopId
     * @param websiteId     id有值时修改
     * @param addressName   网址名称
     * @param addressUrl    网址URL
     * @param displayOrders 网址序号
     */
    void addWebsite(int desktopId, String websiteId, String addressName, String addressUrl, int displayOrders);
}
