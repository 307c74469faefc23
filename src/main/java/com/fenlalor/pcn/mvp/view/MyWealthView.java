/*
 * View callbacks, extending BaseView, for purse lists, bottom-section purse data, a bound-user
 * flag and check results.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.MyWealthBottomPurseBean;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.net.response.BaseResponse;

import java.util.List;

public interface MyWealthView extends BaseView {

    void showPurse(List<UserPurseBean> usPurBean);

    void showBottomData(List<MyWealthBottomPurseBean> list);

    /**
     * Both check callbacks take a type string, but failure passes only an int code instead of the
     * full BaseResponse.
     */
    void checkResult(BaseResponse baseResponse, String type);

    void isBindUeUser(boolean flag);

    void checkResultFailure(int code, String type);
}
