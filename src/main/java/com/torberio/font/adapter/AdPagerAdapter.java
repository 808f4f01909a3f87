/*
 * Pages through a fixed list of views that are already built. Each page's key object is the view
 * itself, which is added to the container on instantiate and removed on destroy.
 */
package com.torberio.font.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ad view pager
 */
public final class AdPagerAdapter extends PagerAdapter {
    /**
     * This empty list is always replaced by the constructor argument.
     */
    private List views = new ArrayList();

    public AdPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The identity check works because instantiateItem returns the same view it adds.
        return obj == view;
    }
}
