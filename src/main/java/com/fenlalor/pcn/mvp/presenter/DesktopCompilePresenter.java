/*
 * Declares desktop edits: swapping two grid websites, deleting websites, and deleting a Cas.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface DesktopCompilePresenter {
    void moveGrid(int desktopid, int website1, int website2);
    void deleteWebSiteMy(int desktopid, String websiteids);
    void deleteCas(String casid);

}
