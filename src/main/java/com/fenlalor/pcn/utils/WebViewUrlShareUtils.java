/*
 * Shows a dialog at the bottom of the screen that offers four share targets. When the user taps
 * one, it shares a web link to that platform through the Umeng share SDK. show builds the grid
 * items from two parallel arrays, wires the grid's click handler to umShare, and makes the dialog
 * window full width along the bottom edge. The listener stored in the instance field is passed to
 * every share this object starts, so call setmUMShareListener before the user taps an item if
 * callbacks are wanted.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.ShareBean;
import com.fenlalor.pcn.ui.adapter.ShareAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class WebViewUrlShareUtils {
    /**
     * Callback handed to ShareAction in umShare; it stays null unless setmUMShareListener has been
     * called first.
     */
    UMShareListener mUMShareListener;

    public void show(Context context, String Url, String title) {
        // Icons and labels are parallel arrays: index i of each forms one grid item. The click
        // handler's positions 0 to 3 rely on this same order, so the two arrays and the switch
        // must be changed together.
        int[] mIcons = {R.mipmap.invite_wechat, R.mipmap.invite_wechatmoments, R.mipmap.invite_qq, R.mipmap.invite_qqzone};
        String[] mExtras = {context.getResources().getString(R.string.str_wechat), context.getResources().getString(R.string.str_wechat_circle),
                context.getResources().getString(R.string.str_qq), context.getResources().getString(R.string.str_qq_zone)};
        Dialog dialog;
        dialog = new Dialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_friend, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.ry_invite);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        List<ShareBean> shareBeans = new ArrayList<>();
        // The loop runs over mExtras.length and indexes mIcons with the same i, so mIcons needs at
        // least as many entries as mExtras.
        for (int i = 0; i < mExtras.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setIcon(mIcons[i]);
            shareBean.setName(mExtras[i]);
            shareBeans.add(shareBean);
        }
        ShareAdapter shareAdapter = new ShareAdapter(R.layout.item_share, shareBeans);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is closed before the share starts, so the platform's share screen
                // opens with the picker already gone.
                dialog.dismiss();
                switch (position) {
                    case 0:
                        umShare(context, Url, title, SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:
                        umShare(context, Url, title, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:
                        umShare(context, Url, title, SHARE_MEDIA.QQ);
                        break;
                    case 3:
                        umShare(context, Url, title, SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }
            }
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The layout's title view is hidden, leaving only the grid and the cancel button.
        tvTitle.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width together with BOTTOM gravity makes the dialog span the full screen
        // width along its bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 各种平台的分享
     *
     * @param shareTitle 分享标题
     * @param shareUrl   分享url
     * @param mShareType 分享类型
     */
    private void umShare(Context context, String shareUrl, String shareTitle,
                         SHARE_MEDIA mShareType) {
        // The link card gets the caller's title, a single-space description and the app logo as
        // its thumbnail.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription(" ");
        umWeb.setThumb(new UMImage(context, R.mipmap.logo_icon));
        // The context is cast to Activity, so show must be given an Activity context; any other
        // context fails here with ClassCastException when an item is tapped.
        new ShareAction((Activity) context).setPlatform(mShareType).withMedia(umWeb)
                .setCallback(mUMShareListener).share();
    }

    public void setmUMShareListener(UMShareListener mUMShareListener) {
        this.mUMShareListener = mUMShareListener;
    }
}
