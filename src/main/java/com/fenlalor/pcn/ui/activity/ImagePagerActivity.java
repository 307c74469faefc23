/*
 * Full-screen image pager. The caller passes URLs, a start index and a thumbnail size through the
 * intent, and initView reads them and sets a PagerAdapter that builds one ImageView per page. Each
 * page loads the full image with Glide, shown first through a thumbnail request for the same URL
 * resized to the given size. Tapping any page closes the activity, and pages are removed from the
 * container when the pager destroys them.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看图片，点击图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {

    private static final String INTENT_IMG_URLS = "img_urls";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IMAGE_SIZE = "image_size";

    private List<String> mImgUrls;
    private ImageSize mImageSize;

    /**
     * @param imageSize 缩略图的尺寸，大图加载完成前先按该尺寸显示
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes that type. imgUrls must
        // not be null, or the copy throws.
        intent.putStringArrayListExtra(INTENT_IMG_URLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // ImageSize is Serializable so it can travel in the intent. It must not be null, because
        // instantiateItem reads its width and height for every page.
        intent.putExtra(INTENT_IMAGE_SIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        // The URLs and size are read here, before the adapter is set, because the adapter reads
        // both fields.
        mImgUrls = getIntent().getStringArrayListExtra(INTENT_IMG_URLS);
        mImageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGE_SIZE);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.setCurrentItem(getIntent().getIntExtra(INTENT_POSITION, 0));
    }

    @Override
    protected void initData() {

    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With no URL list the pager has no pages, and instantiateItem is never called.
            return mImgUrls == null ? 0 : mImgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the ImageView itself, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            String url = mImgUrls.get(position);
            // The thumbnail request uses the same URL, resized to the caller's size. It shows a
            // smaller decode until the full-size load finishes.
            Glide.with(ImagePagerActivity.this).load(url)
                    .thumbnail(Glide.with(ImagePagerActivity.this).load(url)
                            .apply(RequestOptions.overrideOf(mImageSize.width, mImageSize.height)))
                    .into(imageView);
            // Must be added to the container here; destroyItem removes the same view later.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Carries the thumbnail width and height across the intent. The enclosing activity reads the
     * private fields directly.
     */
    public static class ImageSize implements Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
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
}
