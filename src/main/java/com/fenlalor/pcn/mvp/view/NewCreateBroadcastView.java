/*
 * Two BaseView callbacks for creating a broadcast, one getting the uploaded head picture result,
 * the other the created BroadcastInfo.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.PBelieveUploadPicBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;

public interface NewCreateBroadcastView extends BaseView {

    void getBroadHeadUrl(PBelieveUploadPicBean pBelieveUploadPicBean);

    void dealCreateBroadSuc(BroadcastInfo broadcastInfo);
}
