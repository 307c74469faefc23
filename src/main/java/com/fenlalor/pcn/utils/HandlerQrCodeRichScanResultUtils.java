/*
 * Sends the text read from a scanned QR code to the matching screen, trying the cases in order. A
 * "public:" code opens the public-service follow screen, and a URL containing "lorbeto_ewm" opens
 * either a user profile or a broadcast group. A URL whose host belongs to a known domain opens the
 * in-app web view. Any other URL, or plain text, is shown in a dialog built by showMessageDialog.
 * Group lookups run on an IO thread against the local database first and fall back to a network
 * search.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.BroadcastInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveNetSearchModel;
import com.fenlalor.pcn.ui.activity.PersonalDetailsActivity;
import com.fenlalor.pcn.ui.activity.PublicServiceFollowActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;

import java.util.List;
import java.util.Locale;

public class HandlerQrCodeRichScanResultUtils {

    // 默认 普通二维码
    public static void handleDecode(Activity activity, String scanResult) {
        handleDecode(activity, scanResult, false);
    }

    public static void handleDecode(Activity activity, String scanResult, boolean isThirdPartyLink) {
        // Empty or null input only shows a toast and stops.
        if (TextUtils.isEmpty(scanResult)) {
            ToastUtils.showShort(activity.getResources().getString(R.string.str_no_address));
            return;
        }

        if (scanResult.startsWith("public:")) {
            // Everything after the first colon is the service code, so "public:ABC" passes "ABC"
            // as the extra.
            String servicecode = scanResult.substring(scanResult.indexOf(":") + 1);

            Intent intent = new Intent(activity, PublicServiceFollowActivity.class);
            intent.putExtra("intent_type", "intent_public_service");
            intent.putExtra("intent_broad_cast_or_public_service", servicecode);
            activity.startActivity(intent);

            return;
        }

        // Internal app links are tested before the domain check, so a matching URL opens a profile
        // or group rather than a web page.
        if (JudgeIsUrlUtils.isUrl(scanResult)) {
            // 先判断链接是要跳转内部界面
            if (scanResult.contains("lorbeto_ewm")) {
                LogUtils.e(scanResult);
                // type=2 群二维码
                // type=1 用户的二维码
                int typeIndex = scanResult.indexOf("&type=");
                int codeIndex = scanResult.indexOf("&code=");
                // The type is the single character right after "&type=", and the code is
                // everything after "&code=", so the code has to be the last query parameter. For
                // "...&type=2&code=G100" the type is "2" and the code is "G100". A multi-digit
                // type is cut to its first digit.
                String type = scanResult.substring(typeIndex + 6, typeIndex + 7);
                String code = scanResult.substring(codeIndex + 6);
                LogUtils.eTag(type + "", code);
                // Type "1" opens a personal profile by node code; any other type is handled as a
                // broadcast group.
                if (type.equals("1")) {
                    Intent intent = new Intent(activity, PersonalDetailsActivity.class);
                    intent.putExtra("intent_type", "intent_type_node_code");
                    intent.putExtra("intent_node_code", code);
                    activity.startActivity(intent);
                } else {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<BroadcastInfo>() {
                        @Nullable
                        @Override
                        public BroadcastInfo doInBackground() throws Throwable {
                            // unique() yields the one stored group whose Groupcode equals the
                            // scanned code, or null when none is stored locally.
                            return DBManager.getInstance(activity)
                                    .getDaoSession()
                                    .getBroadcastInfoDao()
                                    .queryBuilder()
                                    .where(BroadcastInfoDao.Properties.Groupcode.eq(code))
                                    .unique();
                        }

                        @Override
                        public void onSuccess(@Nullable BroadcastInfo broadcastInfo) {
                            Intent intent = new Intent(activity, PublicServiceFollowActivity.class);
                            intent.putExtra("intent_type", "intent_broad_cast");
                            // If the group is not stored locally, a network search runs and a
                            // match opens the screen with the join/follow flag set to false. A
                            // locally stored group opens it with the flag set to true.
                            if (ObjectUtils.isEmpty(broadcastInfo)) {
                                PBelieveNetSearchModel model = new PBelieveNetSearchModel();
                                model.searchBroadcast(activity, code, false, new CommonCallback() {
                                    @Override
                                    public void onSuccess(Object result, String resultCode, int tag) {
                                        List<BroadcastInfo> vals = (List<BroadcastInfo>) result;
                                        BroadcastInfo broadcastInfo = null;
                                        // Takes the first result whose group code equals the
                                        // scanned code exactly and ignores the rest of the search
                                        // results.
                                        for (int i = 0; i < vals.size(); i++) {
                                            if (vals.get(i).getGroupcode().equals(code)) {
                                                broadcastInfo = vals.get(i);
                                                break;
                                            }
                                        }

                                        // With no exact match the screen is not opened and nothing
                                        // is shown to the user; a network failure is likewise
                                        // ignored.
                                        if (!ObjectUtils.isEmpty(broadcastInfo)) {
                                            intent.putExtra("intent_whether_join_or_follow", false);
                                            intent.putExtra("intent_broad_cast_or_public_service", broadcastInfo);
                                            activity.startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String code, int tag) {

                                    }
                                });
                            } else {
                                intent.putExtra("intent_whether_join_or_follow", true);
                                intent.putExtra("intent_broad_cast_or_public_service", broadcastInfo);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            } else if (isHostInDomains(scanResult,
                    "portal-one.example",
                    "portal-two.example",
                    "test.portal-three.example",
                    "app.portal-three.example",
                    TopDomainUtil.getInstance().getTopDomain(AppDataUtils.getProductUrl()))) {
                // 判断内部域名，跳转内部
                WebViewActivity.actionStart(activity, Utils.getDynamicUrl(scanResult));
            } else {
                // 先弹框提示，后进行跳转或进行复制
                showMessageDialog(activity, activity.getString(R.string.addresslist_activity_reminder_av), scanResult, activity.getString(R.string.str_go_web), true);
            }
        } else {
            //统一提示这种类型仅将内容展示出来。
            showMessageDialog(activity, activity.getResources().getString(R.string.str_scan_content), scanResult, activity.getResources().getString(R.string.str_copy), false);
        }
    }

    private static boolean isHostInDomains(String url, String... domains) {
        // A URL without "://" gets an http scheme so that Uri can find a host;
        // "portal-one.example/x" then parses to the host "portal-one.example" instead of none.
        Uri uri = Uri.parse(url.contains("://") ? url.trim() : "http://" + url.trim());
        String host = uri.getHost();
        // A URL with no host never matches any domain.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : domains) {
            // Null or empty entries in the domain list are skipped.
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            String d = domain.trim().toLowerCase(Locale.ROOT);
            // Leading dots are stripped, so ".portal-one.example" and "portal-one.example" behave
            // the same; an entry made only of dots ends up empty and is skipped.
            while (d.startsWith(".")) {
                d = d.substring(1);
            }
            if (d.isEmpty()) {
                continue;
            }
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a two-button dialog in which Cancel only dismisses. For a third-party link, the text
     * shown is the format string with the URL inserted, and the right button opens the URL.
     * Otherwise the raw text is shown, and the right button copies it to the clipboard.
     */
    private static void showMessageDialog(Activity activity, String title, String message, String rightTxt, boolean isThirdPartyLink) {
        String message_final;
        // 如果是第三方网页回弹框提示
        if (isThirdPartyLink) {
            message_final = String.format(activity.getString(R.string.str_qr_thirdparty_link), message);
        } else {
            message_final = message;
        }

        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message_final)
                .addAction(activity.getResources().getString(R.string.str_cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(rightTxt, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        if (isThirdPartyLink) {
                            // 点击之后跳转到默认浏览器
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // Opens the original scanned text, not the formatted message shown in
                            // the dialog.
                            intent.setData(Uri.parse(message));
                            ActivityUtils.startActivity(intent);
                        } else {
                            // 复制内容到粘贴板：
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", message);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                        }
                    }
                })
                .show();
    }
}
