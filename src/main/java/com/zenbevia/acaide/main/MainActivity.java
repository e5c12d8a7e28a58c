/*
 * Hosts the home and tools pages in a ViewPager and keeps two tab labels in sync with it. Tapping
 * a label moves the pager, and a page change recolours the labels, so both paths end in selectTab.
 * It also offers relogin, which sends a given activity to the phone login screen.
 */
package com.zenbevia.acaide.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.acaide.main.fragment.CustomisedWhohhFragment;
import com.zenbevia.acaide.main.fragment.HomeFragment;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;

/**
 * 主页面：首页与工具两页
 */
public class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Both fragments are built once here and handed out by getItem.
        final Fragment[] pages = {new HomeFragment(), new CustomisedWhohhFragment()};
        viewPager = findView(R.id.main_viewpager);
        // 只有当前页 resume：工具页第一次切过去时才加载
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new TextView[]{findView(R.id.tv_tab_home), findView(R.id.tv_tab_tools)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // Each listener captures its own index, so tab 1 always opens page 1.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener is not told about the starting page, so the first tab is coloured here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected label gets the primary colour and the others gray.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.text_gray));
        }
    }

    /**
     * 重新登录：打开登录页，finish 为 true 时关掉 activity
     */
    public void relogin(Activity activity, boolean finish) {
        activity.startActivity(new Intent(activity, LoginPhoneActivity.class));
        // With finish false, the calling activity stays beneath the login screen.
        if (finish) {
            activity.finish();
        }
    }
}
