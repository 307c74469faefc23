/*
 * Shows a three-page onboarding pager and, when the privacy policy has not been agreed, a privacy
 * dialog. initData builds the page views into mViews: two full images, then a last page whose
 * entrance button opens MainActivity and finishes. It also sets up the indicator and a page
 * listener, and initView attaches an adapter that serves those same views. mPageIndex is shared by
 * the page listener and the next arrow, so the arrow advances from the page last selected. The
 * dialog is modal: cancel finishes the activity, and confirm stores a preference flag.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.utils.IntentUtils;
import com.fenlalor.pcn.view.PageRectIndicatorView;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    PageRectIndicatorView indicator;
    @BindView(R.id.iv_next)
    ImageView ivNext;


    /**
     * Index of the current page. It starts at 0, the first page, and is updated by onPageSelected
     * and by the next arrow.
     */
    private int mPageIndex;
    /**
     * Page views in display order. The adapter indexes straight into this list, so its size is the
     * page count.
     */
    private ArrayList<View> mViews;

    @Override
    public int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        mViews = new ArrayList<>();
        // Runs for i = 1 and i = 2, giving the two image pages. The third page comes from a
        // separate layout below.
        for (int i = 1; i < 3; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 1) {
                loadFullImage(this, imageView, R.drawable.guide1);
            } else if (i == 2) {
                loadFullImage(this, imageView, R.drawable.guide2);
            }
            mViews.add(imageView);
        }
        // Inflated with a null parent because the adapter adds it to the ViewPager later.
        View lastView = LayoutInflater.from(this).inflate(R.layout.item_guide_last, null);
        loadFullImage(this, (ImageView) lastView.findViewById(R.id.image), R.drawable.guide3);
        TextView tvEntrance = lastView.findViewById(R.id.tv_entrance);
        mViews.add(lastView);

        tvEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.setIntent(GuideActivity.this, MainActivity.class);
                finish();
            }
        });

        // The count 3 has to match mViews.size(), which is two image pages plus the last page.
        indicator.initIndicator(3, R.drawable.indicator_rect_shape_selected, R.drawable.indicator_rect_shape_normal);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPageIndex = i;
                indicator.setSelectedPage(i);
                // Hides the next arrow on the last page (index 2 of 3), so ++mPageIndex cannot
                // step past the end. The arrow shows again when the user swipes back.
                ivNext.setVisibility(i == mViews.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (!AppDataUtils.isAgreePrivacyPolicy()) {
            showPrivacyPolicyDialog();
        }

    }

    /**
     * Loads the drawable with center crop and uses the same drawable as placeholder and error
     * image, so the view shows that picture before and even without a finished load.
     */
    private void loadFullImage(Context CONTEXT, ImageView img, int drwable) {
        Glide.with(CONTEXT)
                .load(drwable)
                .apply(new RequestOptions().centerCrop().placeholder(drwable).error(drwable))
                .into(img);
    }

    @OnClick(R.id.iv_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // Pre-increments so the stored index already names the target page. onPageSelected
                // then sets it to the same value.
                viewPager.setCurrentItem(++mPageIndex);
                break;
        }
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initView() {
        viewPager.setAdapter(new MyAdapter());
    }

    class MyAdapter extends PagerAdapter {

        /**
         * Returns the view itself as the page key, which is why isViewFromObject can compare by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but leaves it in mViews, so instantiateItem can
            // add the same view again later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void showPrivacyPolicyDialog() {
        View dialogView = LayoutInflater
                .from(this)
                .inflate(R.layout.dialog_privacy_policy_layout, null, false);

        // Not cancelable by back or by an outside touch, so only the two buttons close the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        Window window = alertDialog.getWindow();
        // The transparent window background lets the layout's own background give the dialog its
        // shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvContentTop = dialogView.findViewById(R.id.tv_content_top);
        TextView tvContentBottom = dialogView.findViewById(R.id.tv_content_bottom);

        // A clickable span covers characters 9 up to 18 (end exclusive) of the bottom text. A tap
        // opens the configured privacy URL in WebViewActivity, or a fixed fallback URL when the
        // config value is empty.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvContentBottom.getText().toString());
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = ConfigManager.getInstance().getPrivacyProtocol();
                if (ObjectUtils.isEmpty(url)) {
                    url = "http://app.example/Intrhtml/privacyAgreement.html";
                }
                WebViewActivity.actionStart(GuideActivity.this, url, false);
            }
        }, 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContentBottom.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4095ff")), 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span is
        // drawn but does not react.
        tvContentBottom.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the text again applies the builder that now carries both the click span and the
        // color span over the same range.
        tvContentBottom.setText(spannableStringBuilder);

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Declining closes the guide as well as the dialog.
            finish();
        });
        tvConfirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            SPUtils.getInstance("app_constant").put("sp_is_showed_privacy_policy", true);
        });

        alertDialog.show();
        // The width is 80% of the screen width; for example, a 1080 px screen gives 864 px. The
        // height wraps the content.
        window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
