/*
 * Binds draggable desktop cards of one of two item types chosen by desktopType: CASDesktopBean
 * when it is 2, DesktopBean.WebsitesBean otherwise. A card titled "ADD" is drawn as an add button
 * with no label. Other cards show a title, a Glide-loaded logo and a background picked by color
 * name. setDesktopType records the type and, for any non-zero type, appends one ADD card to the
 * adapter's own data list. The list's element type must match desktopType, because convert casts
 * every item to the type it selects.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.ArrayList;

public class CardAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {

    //网站和Cas 卡片数据
    private ArrayList<CASDesktopBean> casDesktopBeanList;
    /**
     * Website list, set when desktopType is not 2. Each list field references the adapter's data
     * list rather than a copy.
     */
    private ArrayList<DesktopBean.WebsitesBean> mWebsitesList;
    //0,网站 1 置顶,2cas
    private int desktopType;

    /**
     * The cast is unchecked, so a list that does not match desktopType fails only later, when
     * convert casts an item.
     */
    public CardAdapter(ArrayList<T> casDesktopBeanList, int desktopType) {
        super(R.layout.card_item_layout, casDesktopBeanList);
        this.desktopType = desktopType;
        if (desktopType == 2) {
            this.casDesktopBeanList = (ArrayList<CASDesktopBean>) casDesktopBeanList;
        } else {
            this.mWebsitesList = (ArrayList<DesktopBean.WebsitesBean>) casDesktopBeanList;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // These empty defaults leave iconcolor as "" for CAS items, which matches no color branch.
        String title = "";
        String logo = "";
        String iconcolor = "";

        if (desktopType == 2) {
            CASDesktopBean bean = (CASDesktopBean) item;
            title = bean.getTitle();
            logo = bean.getLogo();
            bean.getIsaddhome();
        } else {
            DesktopBean.WebsitesBean bean = (DesktopBean.WebsitesBean) item;
            title = bean.getTitle();
            logo = bean.getIconurl();
            iconcolor = bean.getIconcolor();
        }


        if (!ObjectUtils.isEmpty(item)) {
            // Clearing the background first means a color name with no branch ends with no
            // background, rather than one left over from a recycled card.
            helper.setBackgroundRes(R.id.cardIconIv, 0);
            if (ObjectUtils.equals(title, "ADD")) {
                //添加按钮
                Glide.with(MyApplication.getInstance()).clear((View) helper.getView(R.id.cardIconIv));
                helper.setImageDrawable(R.id.cardIconIv, ContextCompat.getDrawable(mContext, R.mipmap.icon_add_02));
                helper.setVisible(R.id.cardNameTv, false);
            } else {
                helper.setText(R.id.cardNameTv, title);
                helper.setVisible(R.id.cardNameTv, true);
                Glide.with(MyApplication.getInstance()).load(logo)
                        .apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((QMUIRadiusImageView) helper.getView(R.id.cardIconIv));
                setBackgroundResourceWithView((QMUIRadiusImageView) helper.getView(R.id.cardIconIv), iconcolor);
            }

            helper.getAdapterPosition();
        }
    }

    /**
     * Maps an icon color name to a background drawable. "baise" and "icon_new" clear the
     * background, and any other value, including null, leaves it untouched.
     */
    public static void setBackgroundResourceWithView(View rootView, String iconcolor) {
        if (ObjectUtils.equals(iconcolor, "icon_black")) {
            rootView.setBackgroundResource(R.drawable.textview_style_black);
        } else if (ObjectUtils.equals(iconcolor, "icon_blue")) {
            rootView.setBackgroundResource(R.drawable.textview_style_blue);
        } else if (ObjectUtils.equals(iconcolor, "icon_brown")) {
            rootView.setBackgroundResource(R.drawable.textview_style_brown);
        } else if (ObjectUtils.equals(iconcolor, "icon_green")) {
            rootView.setBackgroundResource(R.drawable.textview_style_green);
        } else if (ObjectUtils.equals(iconcolor, "icon_orange")) {
            rootView.setBackgroundResource(R.drawable.textview_style_orange);
        } else if (ObjectUtils.equals(iconcolor, "icon_pink")) {
            rootView.setBackgroundResource(R.drawable.textview_style_pink);
        } else if (ObjectUtils.equals(iconcolor, "icon_red")) {
            rootView.setBackgroundResource(R.drawable.textview_style_red);
        } else if (ObjectUtils.equals(iconcolor, "baise")) {
            rootView.setBackgroundResource(0);
        } else if (ObjectUtils.equals(iconcolor, "icon_new")) {
            rootView.setBackgroundResource(0);
        }
    }

    /**
     * 添加图标
     *
     * @param desktopType 0 网站，1 置顶，2 cas
     */
    public void setDesktopType(int desktopType) {
        // Type 0 only records the type; any other value also makes sure an ADD card exists.
        this.desktopType = desktopType;
        if (desktopType != 0) {
            if (desktopType == 2) {
                // Re-reads the adapter's current data as CAS items, so its contents must already
                // be of that type.
                this.casDesktopBeanList = (ArrayList<CASDesktopBean>) getData();
                if (casDesktopBeanList != null) {
                    boolean isAdd = false;
                    // Stops at the first "ADD" title, so repeated calls append at most one card.
                    for (CASDesktopBean cardBean : casDesktopBeanList) {
                        if (ObjectUtils.equals(cardBean.getTitle(), "ADD")) {
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd) {
                        CASDesktopBean casDesktopBean = new CASDesktopBean();
                        casDesktopBean.setTitle("ADD");
                        // Appended at the end of the data list with no notify call, so the caller
                        // refreshes the view.
                        casDesktopBeanList.add(casDesktopBeanList.size(), casDesktopBean);

                    }
                }
            } else {
                // Every non-zero type other than 2 takes this website branch.
                this.mWebsitesList = (ArrayList<DesktopBean.WebsitesBean>) getData();
                if (mWebsitesList != null) {
                    boolean isAdd = false;
                    for (DesktopBean.WebsitesBean cardBean : mWebsitesList) {
                        if (ObjectUtils.equals(cardBean.getTitle(), "ADD")) {
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd) {
                        DesktopBean.WebsitesBean casDesktopBean = new DesktopBean.WebsitesBean();
                        casDesktopBean.setTitle("ADD");
                        mWebsitesList.add(mWebsitesList.size(), casDesktopBean);

                    }
                }

            }
        }
    }
}
