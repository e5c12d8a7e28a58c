/*
 * Shows one tab and page per inspection tool of the current hospital; each page is a
 * ChecklistSupervisionInstituteFragment built from the tool's id and code. Tool groups cached in
 * MyAppliaction are used when present; otherwise they are fetched, cached there, and shown.
 * showTools flattens the groups into the shared tools list that the pager adapter reads, and then
 * refreshes the pager.
 */
package com.zenbevia.acaide.main.setting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenbevia.acaide.main.fragment.model.SupervisorModel;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.SupervisorActivityBinding;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.vo.TaskTypePopVo;
import com.zenbevia.vo.WorkToolsVo;
import com.zenbevia.work.checklist.fragment.ChecklistSupervisionInstituteFragment;
import com.zenbevia.work.checklist.util.ChecklistSeverUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本院督查工具：本院的工具分组（已取回的用 MyAppliaction 里的，否则向服务器要），每个工具一页本院督查表（toolsId、toolsCode）
 */
public class SupervisorActivity extends BaseActivity implements RequestInterface {
    SupervisorActivityBinding binding;
    /**
     * The pager adapter reads this list directly for its count, pages and titles, and it starts
     * empty.
     */
    final List<TaskTypePopVo> tools = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.supervisor_activity);
        binding.setViewModel(new SupervisorModel());
        binding.topview.init(this);
        binding.topview.setTitle("本院督查工具");
        // With this behaviour every created page, not only the visible one, reaches the resumed
        // state.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("toolsId", tools.get(position).getToolsId());
                // The tool's type name is passed on as its code.
                bundle.putString("toolsCode", tools.get(position).getTypeName());
                return ChecklistSupervisionInstituteFragment.newInstance(bundle);
            }

            @Override
            public int getCount() {
                return tools.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tools.get(position).getToolsName();
            }
        });
        // Tabs are built from getPageTitle, so each tab shows the tool's name.
        binding.tabMain.setupWithViewPager(binding.viewPager);
        // An empty cache means the groups have not been fetched yet, so a request is sent with a
        // progress dialog showing.
        if (MyAppliaction.getToolsState().isEmpty()) {
            showprocessdialog();
            ChecklistSeverUtils.getInstace().getToolsGroup(this);
        } else {
            showTools(MyAppliaction.getToolsState());
        }
    }

    private void showTools(List<WorkToolsVo> groups) {
        for (WorkToolsVo group : groups) {
            // Groups are appended in order, so page order follows group order and then each
            // group's list order.
            tools.addAll(group.getList());
        }
        // Without this the pager and its tabs keep the count of 0 they read before the tools
        // arrived.
        binding.viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        List<WorkToolsVo> groups = GsonUtils.getList(String.valueOf(result.optJSONArray("data")), WorkToolsVo.class);
        // Cached before display so the next opening of this screen skips the request.
        MyAppliaction.setToolsState(groups);
        showTools(groups);
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
