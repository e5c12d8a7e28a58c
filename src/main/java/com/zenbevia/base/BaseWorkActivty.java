/*
 * Builds a work screen shell. onCreate inflates the layout, styles the title bar from subclass
 * values, and asks the subclass to fill listfragment. It then wires a ViewPager and TabLayout over
 * that list. Subclasses fill the bottom tool row in getTabsList with views from getTablView, run
 * extra setup in initChildView, and load counts in getTypeDataCount. getTypeDataCount runs again
 * on every onRestart. Page titles come from status2 by position, so status2 must have at least as
 * many entries as listfragment has pages.
 */
package com.zenbevia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台页面：标题栏（右侧“筛选”）、按状态分页的列表（mTab + mViewPager，每页 listfragment 的一个），
 * 底部工具入口（tablelay，点开 getTablView 给的页面，请求码 0x01）。子类给出页、工具与各项取值。
 */
public abstract class BaseWorkActivty extends BaseActivity implements View.OnClickListener {
    /**
     * Every tool launched from the bottom row uses this request code, so a subclass's
     * onActivityResult can match on it to know that a tool screen returned.
     */
    public static final int TOOL_REQUEST = 0x01;
    public TabLayout mTab;
    public ViewPager mViewPager;
    public CommonTopView topview;
    public ToolTabLayout tablelay;
    /**
     * Filled by getFragmentList before the adapter exists. The adapter reads it on demand, so list
     * order is page order and tab order.
     */
    public List<Fragment> listfragment = new ArrayList<>();
    /** 各页的名称；子类可在 getFragmentList 里换掉 */
    public String[] status2 = {"全部", "感控督导", "科室督导", "待发送", "待整改", "整改中", "待确认", "已完成", "已关闭"};
    public int toolsId;
    public String toolsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_work_activity);
        topview = findView(R.id.topview);
        mTab = findView(R.id.tab);
        mViewPager = findView(R.id.viewpager);
        tablelay = findView(R.id.tablelay);
        topview.setBackgroundResource(getTopColor());
        topview.setTitle(getWorkTitle());
        topview.setRigtext("筛选");
        // This activity is the left-button listener, so a concrete subclass must implement
        // onClick.
        topview.setLeftClick(this);
        // Must run before setOffscreenPageLimit and setAdapter, because both read listfragment's
        // size at that moment.
        getFragmentList();
        // With the limit equal to the page count, every page stays created once built. The adapter
        // flag lets only the visible page reach RESUMED, so onResume work runs for the page the
        // user is looking at.
        mViewPager.setOffscreenPageLimit(listfragment.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return listfragment.get(position);
            }

            @Override
            public int getCount() {
                return listfragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return status2[position];
            }
        });
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        mTab.setupWithViewPager(mViewPager);
        // Subclass hooks run in a fixed order after the pager exists: tool row, then extra setup,
        // then counts.
        getTabsList();
        initChild();
        getTypeDataCount();
    }

    /** 回到本页时重新取各项数量 */
    @Override
    protected void onRestart() {
        super.onRestart();
        getTypeDataCount();
    }

    /** 一个工具入口：图标在上、名称在下，点开 intent */
    public View getTablView(String title, int icon, Intent intent) {
        // Inflated against tablelay with attachToRoot false, so the item's layout params resolve
        // but the caller still adds the view, e.g. with addTab.
        View view = getLayoutInflater().inflate(R.layout.work_tool_item, tablelay, false);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // Every entry uses the same request code, so results from different tools can't be told
        // apart by request code alone.
        view.setOnClickListener(v -> startActivityForResult(intent, TOOL_REQUEST));
        return view;
    }

    public void initChild() {
    }

    public abstract void getTabsList();

    public abstract String getWorkTitle();

    public abstract int getOrigin();

    public abstract int getTaskType();

    public abstract int getTopColor();

    public abstract String getToolsShort();

    public abstract void getFragmentList();

    public abstract void getTypeDataCount();

    /** 底部工具入口的一行 */
    public static class ToolTabLayout extends LinearLayout {
        public ToolTabLayout(android.content.Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void addTab(View view) {
            // Width 0 with weight 1 gives each entry an equal share of the row; e.g. four entries
            // each take a quarter.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
