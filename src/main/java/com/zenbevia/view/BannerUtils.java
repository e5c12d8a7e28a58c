/*
 * Runs a ViewPager carousel. startBanner copies the data and rebuilds the pages and indicator
 * dots, a page listener moves the highlighted dot, and init starts a main-thread loop that
 * advances one page every 3 seconds and wraps back to the first. Each page is a TextView showing
 * the title over a default background, and tapping a page with a non-empty URL passes that URL to
 * the listener. The pages, the dots and the timer all read the one shared list.
 */
package com.zenbevia.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.vo.BannerVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图（标题），指示点跟随，init 后每 3 秒翻一页；点有地址的一页交给 OnTypeListener
 */
public class BannerUtils {
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long TURN_TIME = 3000;
    private final Activity activity;
    private final ViewPager viewPager;
    private final OnTypeListener listener;
    private LinearLayout indicator;
    /**
     * Only startBanner fills this; the adapter and the timer both read it.
     */
    private final List<BannerVo.DataBean> list = new ArrayList<>();
    /**
     * Bound to the main looper so page changes happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // 页面已关闭时停下
            if (!viewPager.isAttachedToWindow()) return;
            // Wraps around: with 3 pages, index 2 goes to (2 + 1) % 3 = 0. With one page or none,
            // the pager stays still while the loop keeps running.
            if (list.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
            }
            // Reschedules itself; the loop ends only when the pager is detached.
            handler.postDelayed(this, TURN_TIME);
        }
    };

    public interface OnTypeListener {
        void onOmliDetails(String url);
    }

    public BannerUtils(Activity activity, ViewPager viewPager, OnTypeListener listener) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.listener = listener;
        // The adapter field is initialized before this constructor body runs, even though it is
        // declared further down.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots follow both swipes and automatic turns.
                selectDot(position);
            }
        });
    }

    public void setIndicator(LinearLayout indicator) {
        this.indicator = indicator;
    }

    /** 换成这些图，从第一页起；tag 为所在页面 */
    public void startBanner(List<BannerVo.DataBean> data, String tag) {
        list.clear();
        // The data is copied, so later changes to the caller's list are not seen here.
        list.addAll(data);
        // Works together with getItemPosition returning POSITION_NONE, so every old page is
        // dropped and rebuilt.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        if (indicator != null) {
            indicator.removeAllViews();
            // Dots are 6 dp squares with 3 dp of margin on each side.
            int size = AbViewUtil.dp2Px(activity, 6);
            for (int i = 0; i < list.size(); i++) {
                View dot = new View(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                indicator.addView(dot, lp);
            }
            // The dots must be built first, because selectDot colors only children that already
            // exist.
            selectDot(0);
        }
    }

    /** 开始自动翻页 */
    public void init() {
        // Removing any pending run first keeps repeated init calls from running two loops at twice
        // the speed.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_TIME);
    }

    private void selectDot(int position) {
        if (indicator == null) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The current dot is white and the rest are gray.
            indicator.getChildAt(i).setBackgroundColor(ContextCompat.getColor(activity, i == position ? R.color.white : R.color.text_gray));
        }
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerVo.DataBean bean = list.get(position);
            TextView page = new TextView(activity);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundResource(R.drawable.banner_default);
            page.setTextColor(ContextCompat.getColor(activity, R.color.white));
            page.setText(bean.getTitle());
            page.setOnClickListener(v -> {
                // Pages without a URL ignore taps.
                if (listener != null && !AbStrUtil.isEmpty(bean.getUrl())) {
                    listener.onOmliDetails(bean.getUrl());
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all of them.
            return POSITION_NONE;
        }
    };
}
