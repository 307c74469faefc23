/*
 * Static helpers that join the server model (PBelieveModel), the local greenDAO tables and RongIM.
 * connectRongCloud chains several steps: it logs in, stores the token and default public service
 * in the "user_info" preferences, starts friend, group and broadcast refreshes without waiting for
 * them, then connects to RongCloud and passes that result to the caller. The getFriends,
 * getGroups, getBroadcasts and getUserInfo methods read the local table on an IO thread and go to
 * the server only when nothing is stored. Each of them tags every callback with a fixed type: 11,
 * 12, 13 and 13. getName chooses a display name, and the two setGradeBackground overloads style a
 * grade label by number or by name.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PBelieveLoginBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.greendao.UserInfoDao;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class PBelieveHelper {

    // 连接融云服务器
    public static void connectRongCloud(Context context, boolean isShowLoading, final CommonCallback callback) {
        // When RongIM is already connected, this reports success at once with null data and type
        // 1, without logging in again. Callers therefore cannot rely on data being a login bean.
        if (RongIM.getInstance().getCurrentConnectionStatus().getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
            callback.onSuccess(null, "", 1);
        } else {
            PBelieveModel pBelieveModel = new PBelieveModel();
            // Login comes first because its result supplies the token and default public service
            // that the connect call needs. Only a type 1 login result goes on; other types and
            // login failures are reported to the callback as failures.
            pBelieveModel.pBelieveLogin(context, isShowLoading, new CommonCallback() {
                @Override
                public void onSuccess(Object data, String msg, int type) {
                    if (type == 1) {
                        PBelieveLoginBean pBelieveLoginBean = (PBelieveLoginBean) data;
                        // Both values are written to the user_info preferences before connecting.
                        // The same values are also passed directly to connectRongClound below, so
                        // the connect does not read them back from this store.
                        SPUtils.getInstance("user_info").put("default_follow_public_service", pBelieveLoginBean.getConfig().getDefaultpublic());
                        SPUtils.getInstance("user_info").put("RONG_CLOUD_LOGIN_TOKEN", pBelieveLoginBean.getToken());
                        // The friend, group and broadcast requests all have empty callbacks. Their
                        // results and failures are ignored here, and they run alongside the
                        // connect rather than before it. The false/true flags differ from the ones
                        // the local-first getters below pass.
                        pBelieveModel.getMyFriends(context, false, true, new CommonCallback() {
                            @Override
                            public void onSuccess(Object data, String msg, int type) {
                            }

                            @Override
                            public void onFailure(String msg, int type) {
                            }
                        });

                        pBelieveModel.getMyGroups(context, false, true, new CommonCallback() {
                            @Override
                            public void onSuccess(Object data, String msg, int type) {
                            }

                            @Override
                            public void onFailure(String msg, int type) {
                            }
                        });

                        pBelieveModel.getMyBroadcast(context, false, true, new CommonCallback() {
                            @Override
                            public void onSuccess(Object data, String msg, int type) {
                            }

                            @Override
                            public void onFailure(String msg, int type) {
                            }
                        });
                        // Whatever the connect call reports, success or failure, is what the
                        // original caller finally receives, and its type passes through unchanged.
                        pBelieveModel.connectRongClound(context, pBelieveLoginBean.getToken(), pBelieveLoginBean.getConfig().getDefaultpublic(), true, new CommonCallback() {
                            @Override
                            public void onSuccess(Object data, String msg, int type) {

                                callback.onSuccess(data, "", type);
                            }

                            @Override
                            public void onFailure(String msg, int type) {
                                callback.onFailure(msg, type);
                            }
                        });
                    } else {
                        // A login reply of any type other than 1 becomes a failure that carries
                        // the model's message and type.
                        callback.onFailure(msg, type);
                    }
                }

                @Override
                public void onFailure(String msg, int type) {
                    callback.onFailure(msg, type);
                }
            });

        }
    }


    /**
     * Picks a display name in this order: nickname, then remarks, then nodename. A value counts as
     * missing when it is empty or is the literal text "null". For example, nickname "null" with
     * remarks "Bob" gives "Bob". Any object that is not a FriendInfo is cast to UserInfo, so other
     * types throw ClassCastException, and null fails on the getter. nodename is returned even when
     * it is empty.
     */
    public static String getName(Object object) {
        String remarks;
        String nickname;
        String nodename;
        if (object instanceof FriendInfo) {
            FriendInfo info = (FriendInfo) object;
            remarks = info.getRemarks();
            nickname = info.getNickname();
            nodename = info.getNodename();
        } else {
            UserInfo info = (UserInfo) object;
            remarks = info.getRemarks();
            nickname = info.getNickname();
            nodename = info.getNodename();
        }
        if (!TextUtils.isEmpty(nickname) && !nickname.equals("null")) {
            return nickname;
        } else if (!TextUtils.isEmpty(remarks) && !remarks.equals("null")) {
            return remarks;
        } else {
            return nodename;
        }
    }


    /**
     * Reads the local friend table on an IO thread and falls back to the server only when the
     * table is empty. Both success and failure are reported with type 11.
     */
    public static void getFriends(Context context, CommonCallback callback) {

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<FriendInfo>>() {

            @Nullable
            @Override
            public List<FriendInfo> doInBackground() throws Throwable {
                // Loads every stored friend row with no filter or ordering; the list is handed to
                // onSuccess below.
                return DBManager.getInstance(context).getDaoSession().getFriendInfoDao().queryBuilder().list();
            }

            @Override
            public void onSuccess(@Nullable List<FriendInfo> result) {
                // A null or empty table triggers a server fetch with the first flag true. A
                // non-empty table is returned as it is, so once rows exist this method does not
                // consult the server.
                if (ObjectUtils.isEmpty(result)) {
                    new PBelieveModel().getMyFriends(context, true, false, new CommonCallback() {
                        @Override
                        public void onSuccess(Object data, String msg, int type) {
                            callback.onSuccess(data, msg, 11);
                        }

                        @Override
                        public void onFailure(String msg, int type) {
                            callback.onFailure(msg, 11);
                        }
                    });
                } else {
                    callback.onSuccess(result, "", 11);
                }

            }
        });

    }


    /**
     * Follows the same local-first path as getFriends but for the group table, tagging every
     * outcome with type 12.
     */
    public static void getGroups(Context context, CommonCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<GroupInfo>>() {

            @Nullable
            @Override
            public List<GroupInfo> doInBackground() throws Throwable {
                return DBManager.getInstance(context).getDaoSession().getGroupInfoDao().queryBuilder().list();
            }

            @Override
            public void onSuccess(@Nullable List<GroupInfo> result) {
                if (ObjectUtils.isEmpty(result)) {
                    new PBelieveModel().getMyGroups(context, true, false, new CommonCallback() {
                        @Override
                        public void onSuccess(Object data, String msg, int type) {
                            callback.onSuccess(data, msg, 12);
                        }

                        @Override
                        public void onFailure(String msg, int type) {
                            callback.onFailure(msg, 12);
                        }
                    });
                } else {
                    callback.onSuccess(result, "", 12);
                }
            }
        });
    }


    /**
     * Follows the same local-first path as getFriends but for the broadcast table, tagging every
     * outcome with type 13.
     */
    public static void getBroadcasts(Context context, CommonCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<BroadcastInfo>>() {
            @Nullable
            @Override
            public List<BroadcastInfo> doInBackground() throws Throwable {
                return DBManager.getInstance(context).getDaoSession().getBroadcastInfoDao().queryBuilder().list();
            }

            @Override
            public void onSuccess(@Nullable List<BroadcastInfo> result) {
                if (ObjectUtils.isEmpty(result)) {
                    new PBelieveModel().getMyBroadcast(context, true, false, new CommonCallback() {
                        @Override
                        public void onSuccess(Object data, String msg, int type) {
                            callback.onSuccess(data, msg, 13);
                        }

                        @Override
                        public void onFailure(String msg, int type) {
                            callback.onFailure(msg, 13);
                        }
                    });
                } else {
                    callback.onSuccess(result, "", 13);
                }
            }
        });

    }


    /**
     * Looks up one user by nodeid locally and falls back to queryUserInfo when there is no row.
     * greenDAO's unique() returns null for no match and throws if several rows share the nodeid.
     * All outcomes use type 13, the same type as getBroadcasts, so a shared callback cannot tell
     * the two apart by type.
     */
    public static void getUserInfo(Context context, String nodeid, boolean isShowLoading, CommonCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<UserInfo>() {

            @Nullable
            @Override
            public UserInfo doInBackground() throws Throwable {
                return DBManager.getInstance(context).getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Nodeid.eq(nodeid)).unique();
            }

            @Override
            public void onSuccess(@Nullable UserInfo result) {
                if (ObjectUtils.isEmpty(result)) {
                    new PBelieveModel().queryUserInfo(context, nodeid, isShowLoading, new CommonCallback() {
                        @Override
                        public void onSuccess(Object data, String msg, int type) {
                            // The server data is cast to a list, and only its first element is
                            // returned. An empty or null list is reported as a failure with the
                            // model's message.
                            List<UserInfo> infoList = (List<UserInfo>) data;
                            if (!ObjectUtils.isEmpty(infoList)) {
                                callback.onSuccess(infoList.get(0), "", 13);
                            } else {
                                callback.onFailure(msg, 13);
                            }
                        }

                        @Override
                        public void onFailure(String msg, int type) {
                            callback.onFailure(msg, 13);
                        }
                    });
                } else {
                    callback.onSuccess(result, "", 13);
                }
            }
        });

    }


    /**
     * Maps a numeric grade to a text colour and background drawable. -1 and 0 share the
     * bg_shape_grade_1 style, 1 uses grade_3 and 2 uses grade_2. Every other value, such as 5 or
     * -2, falls to grade_4. The label text is always gradeName, whatever the grade.
     */
    public static void setGradeBackground(TextView tv, int grade, String gradeName) {
        tv.setText(gradeName);
        if (grade == -1 || grade == 0) {
            tv.setTextColor(Color.parseColor("#4095ff"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_1);
        } else if (grade == 1) {
            tv.setTextColor(Color.parseColor("#ffb90f"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_3);
        } else if (grade == 2) {
            tv.setTextColor(Color.parseColor("#353535"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_2);
        } else {
            tv.setTextColor(Color.parseColor("#ee3901"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_4);
        }
    }


    /**
     * Name-based counterpart of the numeric overload, using the same four styles. The first two
     * names get the grade -1/0 style, the next name the grade 1 style, and the next the grade 2
     * style. Any other name gets the last style, and a null gradeName throws on equals.
     */
    public static void setGradeBackground(TextView tv, String gradeName) {
        tv.setText(gradeName);
        if (gradeName.equals("长工") || gradeName.equals("贫农")) {
            tv.setTextColor(Color.parseColor("#4095ff"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_1);
        } else if (gradeName.equals("富农")) {
            tv.setTextColor(Color.parseColor("#ffb90f"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_3);
        } else if (gradeName.equals("队长")) {
            tv.setTextColor(Color.parseColor("#353535"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_2);
        } else {
            tv.setTextColor(Color.parseColor("#ee3901"));
            tv.setBackgroundResource(R.drawable.bg_shape_grade_4);
        }
    }

}
