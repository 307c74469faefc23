// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of rows grouped in sections; a thin line separates the rows. */
public class QMUIGroupListView extends LinearLayout {
    /**
     * Each section becomes a plain vertical LinearLayout with a 10dp top margin and one-pixel grey
     * lines between rows. The accessory shows only for the chevron type and is hidden for every
     * other value, while QMUI also offers a switch and a custom accessory view.
     */
    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The orientation argument is accepted for the caller's sake; rows always lay out in a line. */
    public QMUICommonListItemView createItemView(Drawable imageDrawable, CharSequence titleText, String detailText,
                                                 int orientation, int accessoryType) {
        QMUICommonListItemView item = new QMUICommonListItemView(getContext());
        item.mTextView.setCompoundDrawablesWithIntrinsicBounds(imageDrawable, null, null, null);
        item.mTextView.setText(titleText);
        item.setDetailText(detailText);
        item.mAccessoryView.setVisibility(accessoryType == QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
        return item;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public static class Section {
        private final Context mContext;
        private final List<QMUICommonListItemView> mItems = new ArrayList<>();

        public Section(Context context) {
            mContext = context;
        }

        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
            mItems.add(itemView);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            LinearLayout section = new LinearLayout(mContext);
            section.setOrientation(VERTICAL);
            int gap = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(Color.LTGRAY);
                    section.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                section.addView(mItems.get(i));
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = gap;
            groupListView.addView(section, lp);
        }
    }
}
