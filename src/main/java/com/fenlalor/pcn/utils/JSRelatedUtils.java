/*
 * Turns share requests into Umeng share actions. umShareConfig maps string codes for channel and
 * content type to SHARE_MEDIA platforms and UM media objects, then either shares straight to one
 * platform or opens a share board that lists several. Both paths use the same UMShareListener,
 * which only reacts to errors, and both build thumbnails through customUMImage, which falls back
 * to the app logo. Channel codes mean different things on the two paths: "2" is WeChat when
 * isSingle is true but WeChat Moments on the board. JSPCNWebInteration only logs the calling
 * thread.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.UnsupportedEncodingException;

/**
 * 描述 JS交互相关的帮助类
 */
public class JSRelatedUtils {
    private String TAG = "JSRelatedUtils.class";

    /**
     * 配置友盟的分享相关配置信息
     * @param mActivity
     * @param isSingle
     * @param shareType
     * @param shareChannel
     * @param shareTitle
     * @param shareDes
     * @param shareUrl
     * @param thumUrl
     */
    public static void umShareConfig(Activity mActivity, boolean isSingle, String shareType, String shareChannel,
                                     String shareTitle, String shareDes, String shareUrl, String thumUrl) throws UnsupportedEncodingException {

        // Every ShareAction this call creates shares this one listener. Start, success and cancel
        // are ignored, so the error toast is the only outcome the user sees.
        UMShareListener umShareListener = new UMShareListener() {
            //分享开始
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            //分享成功
            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            //分享失败
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The toast text is the platform enum's name followed by the localized failure
                // text, e.g. WEIXIN plus the str_share_fail string.
                ToastUtils.showShort(share_media + mActivity.getResources().getString(R.string.str_share_fail));
                // String.valueOf turns a null exception message into "null", so Log.e always gets
                // a non-null message.
                Log.e("share", String.valueOf(throwable.getMessage()));
            }

            //分享取消
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        //要分享的渠道为单一渠道
        SHARE_MEDIA media = null;
        // isSingle chooses between sharing directly to one platform and showing a board of
        // several, and shareChannel codes map differently in each branch.
        if (isSingle) {
            // Single-channel codes are "2" WEIXIN, "3" WEIXIN_CIRCLE, "4" QQ and "5" QZONE. Any
            // other code leaves media null, and that null goes to setPlatform below. A null
            // shareChannel makes the String switch throw NullPointerException.
            switch (shareChannel) {
                case "2":
                    //微信
                    media = SHARE_MEDIA.WEIXIN;
                    break;
                case "3":
                    //微信朋友圈
                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case "4":
                    //QQ
                    media = SHARE_MEDIA.QQ;
                    break;
                case "5":
                    //QQ空间
                    media = SHARE_MEDIA.QZONE;
                    break;
            }
            // shareType "0" is image, "1" web link, "2" music and "3" video; any other value
            // shares nothing in this branch. shareType must be non-null because equals is called
            // on it.
            if (shareType.equals("0")) {
                //图片类型:网络分享图片，回传链接地址
                UMImage image = null;
                // For images, shareUrl can carry either Base64 image data or a network address,
                // and Utils.isBase64 decides which.
                if (Utils.isBase64(shareUrl)) {
                    //Base64图片资源
                    Bitmap bitmap = Utils.stringtoBitmap(shareUrl);
                    // The decoded bitmap is also used as its own thumbnail, so thumUrl plays no
                    // part in this case.
                    image = new UMImage(mActivity, bitmap);
                    image.setThumb(image);
                } else {
                    //网络图片资源
                    image = new UMImage(mActivity, shareUrl);//网络图片
                    // Network images take their thumbnail from thumUrl, or from the app logo when
                    // thumUrl is empty.
                    image.setThumb(customUMImage(mActivity, thumUrl));
                }

                //图片标题
                image.setTitle(shareTitle);
                //图片描述
                image.setDescription(shareDes);
                // share() goes straight to the chosen platform without a board, and results come
                // back through umShareListener.
                new ShareAction(mActivity).setPlatform(media)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            } else if (shareType.equals("1")) {
                //链接类型:回传链接地址
                UMWeb umWeb = new UMWeb(shareUrl);
                //标题
                umWeb.setTitle(shareTitle);
                //封面图
                umWeb.setThumb(customUMImage(mActivity, thumUrl));
                //描述
                umWeb.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(media)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            } else if (shareType.equals("2")) {
                //音乐类型:回传音乐地址
                UMusic umusic = new UMusic(shareUrl);
                umusic.setTitle(shareTitle);
                umusic.setThumb(customUMImage(mActivity, thumUrl));
                umusic.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(media)
                        .withMedia(umusic)
                        .setCallback(umShareListener)
                        .share();
            } else if (shareType.equals("3")) {
                //视频类型:回传视频地址
                UMVideo umVideo = new UMVideo(shareUrl);
                umVideo.setTitle(shareTitle);
                umVideo.setThumb(customUMImage(mActivity, thumUrl));
                umVideo.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(media)
                        .withMedia(umVideo)
                        .setCallback(umShareListener)
                        .share();
            }
        } else {
            //要分享的渠道为多渠道
            SHARE_MEDIA[] share_mediaList = null;
            // A comma marks a list, so "0,1,3" gives [SINA, WEIXIN, QQ]. Text without a comma,
            // such as the single code "1", falls to the else branch.
            if (!TextUtils.isEmpty(shareChannel) && shareChannel.contains(",")) {
                String[] arrays = shareChannel.split(",");
                // The array has one slot per split piece. An unknown code such as "9" therefore
                // leaves a null slot at its index rather than being skipped.
                share_mediaList = new SHARE_MEDIA[arrays.length];
                for (int i = 0; i < arrays.length; i++) {
                    switch (arrays[i]) {
                        case "0":
                            //新浪微博
                            share_mediaList[i] = SHARE_MEDIA.SINA;
                            break;
                        case "1":
                            //微信
                            share_mediaList[i] = SHARE_MEDIA.WEIXIN;
                            break;
                        case "2":
                            //微信朋友圈
                            share_mediaList[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case "3":
                            //QQ
                            share_mediaList[i] = SHARE_MEDIA.QQ;
                            break;
                        case "4":
                            //QQ空间
                            share_mediaList[i] = SHARE_MEDIA.QZONE;
                            break;
                        case "5":
                            //短信
                            share_mediaList[i] = SHARE_MEDIA.SMS;
                            break;
                    }
                }
            } else {
                // A single code on the board path gives a one-element array, e.g. "5" gives [SMS],
                // and an unknown code leaves that element null. An empty shareChannel also reaches
                // this branch and matches no case.
                share_mediaList = new SHARE_MEDIA[1];
                switch (shareChannel) {
                    case "0":
                        //新浪微博
                        share_mediaList[0] = SHARE_MEDIA.SINA;
                        break;
                    case "1":
                        //微信
                        share_mediaList[0] = SHARE_MEDIA.WEIXIN;
                        break;
                    case "2":
                        //微信朋友圈
                        share_mediaList[0] = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case "3":
                        //QQ
                        share_mediaList[0] = SHARE_MEDIA.QQ;
                        break;
                    case "4":
                        //QQ空间
                        share_mediaList[0] = SHARE_MEDIA.QZONE;
                        break;
                    case "5":
                        //短信
                        share_mediaList[0] = SHARE_MEDIA.SMS;
                        break;

                }
            }
            // setDisplayList decides which platforms appear on the board. The media itself is
            // built only after the user taps a platform, inside the click callback.
            ShareAction shareAction = new ShareAction(mActivity).setDisplayList(share_mediaList)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Each tap gets a fresh ShareAction, so the media and platform from
                            // one tap never carry into the next.
                            ShareAction shareAction = new ShareAction(mActivity);
                            // Unlike the single-channel path, an image here is always built from
                            // shareUrl as a network address. It is not checked for Base64, and its
                            // thumbnail always comes from customUMImage.
                            if (shareType.equals("0")) {
                                //图片类型:网络分享图片，回传链接地址
                                UMImage image = new UMImage(mActivity, shareUrl);
                                //图片标题
                                image.setTitle(shareTitle);
                                image.setThumb(customUMImage(mActivity, thumUrl));
                                //图片描述
                                image.setDescription(shareDes);
                                shareAction.withMedia(image);
                            } else if (shareType.equals("1")) {
                                //链接类型:回传链接地址
                                UMWeb umWeb = new UMWeb(shareUrl);
                                //标题
                                umWeb.setTitle(shareTitle);
                                //封面图
                                umWeb.setThumb(customUMImage(mActivity, thumUrl));
                                //描述
                                umWeb.setDescription(shareDes);
                                shareAction.withMedia(umWeb);
                            } else if (shareType.equals("2")) {
                                //音乐类型:回传音乐地址
                                UMusic umusic = new UMusic(shareUrl);
                                umusic.setTitle(shareTitle);
                                umusic.setThumb(customUMImage(mActivity, thumUrl));
                                umusic.setDescription(shareDes);
                                shareAction.withMedia(umusic);
                            } else if (shareType.equals("3")) {
                                //视频类型:回传视频地址
                                UMVideo umVideo = new UMVideo(shareUrl);
                                umVideo.setTitle(shareTitle);
                                umVideo.setThumb(customUMImage(mActivity, thumUrl));
                                umVideo.setDescription(shareDes);
                                shareAction.withMedia(umVideo);
                            }
                            // The tapped platform share_media is used, not the display list. If
                            // shareType matched none of the four values, share() runs with no
                            // media attached.
                            shareAction.setPlatform(share_media)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    });
            // The board's title and cancel button are hidden before open() shows the board.
            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleVisibility(false);
            config.setCancelButtonVisibility(false);
            shareAction.open(config);
        }
    }


    /**
     * Reads none of its parameters and never invokes callback; it only logs the thread it runs on.
     */
    public void JSPCNWebInteration(int action, String data, String callbackid, CommonCallback callback) {

        LogUtils.e(Thread.currentThread());
    }

    /**
     * 自定义 UMImage
     *
     * @param thumUrl
     * @return
     */
    private static UMImage customUMImage(Activity mActivity, String thumUrl) {
        UMImage customUMImage = null;
        // ObjectUtils.isNotEmpty treats both null and "" as empty, so either one falls back to the
        // bundled logo_icon.
        if (ObjectUtils.isNotEmpty(thumUrl)) {
            customUMImage = new UMImage(mActivity, thumUrl);
        } else {
            customUMImage = new UMImage(mActivity, R.mipmap.logo_icon);
        }
        return customUMImage;
    }


}
