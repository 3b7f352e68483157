/*
 * A pager that shows one center-cropped image per ImageItem, loading each one through the injected
 * ImageUtil and giving it the item's click listener. setData and onEmptyData replace the list,
 * make the adapter rebuild its pages, and show the pager only when there are images.
 */
package com.melranor.config.commonviews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melranor.config.common.ImageUtil;
import com.melranor.config.models.ImageItem;
import com.melranor.config.views.ImagesPagerView;
import com.melranor.reference.ReferenceApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Pager of banner images, one page each; a tap on a page runs that image's click listener. Hidden
 * while it has no images.
 */
public class BannerView extends ViewPager implements ImagesPagerView {

    @Inject
    ImageUtil util;

    private final List<ImageItem> images = new ArrayList<>();

    public BannerView(Context context) {
        super(context);
        // util is set here in the constructor, so it is ready before any page is made.
        ReferenceApplication.getInstance().getInjector().inject(this);
        // Starts hidden until data arrives.
        setVisibility(GONE);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageItem image = images.get(position);
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setOnClickListener(image.onClick());
                // The page must be added to the container here; ViewPager only gets the key back.
                container.addView(page, new LayoutParams());
                util.loadImage(page, image.imageUrl());
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt when the images change.
                return POSITION_NONE;
            }
        });
    }

    @Override
    public void setData(List<ImageItem> data) {
        images.clear();
        images.addAll(data);
        getAdapter().notifyDataSetChanged();
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public boolean hasData() {
        return !images.isEmpty();
    }

    @Override
    public void onEmptyData() {
        images.clear();
        getAdapter().notifyDataSetChanged();
        setVisibility(GONE);
    }
}
