/*
 * Fetches one user's profile synchronously and turns it into a RongIM UserInfo. The request is
 * signed with the MD5 of the node code, nonce, timestamp and shared key, concatenated in that
 * order. The GET is sent through xUtils on the calling thread, the JSON is parsed with Gson, and
 * only the first record is used. A non-200 status or any exception, including the one an empty
 * record list causes, returns null.
 */
package com.fenlalor.pcn.modle;

import android.net.Uri;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.ben.MyFriendRequestResultBean;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.DateUtils;
import com.fenlalor.pcn.utils.MD5Util;
import com.fenlalor.pcn.utils.RandomUtils;
import com.fenlalor.pcn.utils.SPUtils;

import io.rong.imlib.model.UserInfo;

public class GetUserInfoSyncModle {//同步获取用户信息

    public static UserInfo getUserInfo(String id) {
        String signature;
        String timestamp = DateUtils.getDateString();
        String nounce = RandomUtils.getRandom();
        HttpUtils httpUtils = new HttpUtils();
        // The node code is read from stored preferences. When it is absent it defaults to an empty
        // string, which is still sent and signed.
        String NodeCode = (String) SPUtils.get(MyApplication.getInstance(), "NodeCode", "");
        signature = NodeCode + nounce + timestamp + HttpRequestModle.getpXinKey();
        signature = MD5Util.MD5String(signature);
        String url = "http://pxin.example/Rong/QueryUserInfo" + "?"+ "nodecode=" + NodeCode
                + "&nonce=" + nounce
                + "&timestamp=" + timestamp
                + "&signature=" + signature
                + "&userids=" + id;
        try {
            //发送同步请求
            ResponseStream responseStream = httpUtils.sendSync(HttpRequest.HttpMethod.GET, url);

            if (responseStream.getStatusCode() == 200) {
                String josn = responseStream.readString();
                Gson gson=new Gson();
                MyFriendRequestResultBean friends= gson.fromJson(josn,MyFriendRequestResultBean.class);
                return new UserInfo(friends.Data.get(0).getNodeId(), friends.Data.get(0).getFriendName(),
                        Uri.parse(friends.Data.get(0).getAppPhoto()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
