/*
 * Contract for uploading a broadcast head picture and for creating a broadcast from its id, name,
 * type, flag and head picture.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface NewCreateBroadcastPresenter {
    void uploadPic(String filePath);

    void createBroad(String groupid, String groupname, String subgrouptype, String safetyflag, String groupheadpic);
}
