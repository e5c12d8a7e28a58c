/*
 * Builds the home screen: banners, a grid of module names, and one period's statistics table, all
 * delivered through the HomeModel.DataListener callbacks this fragment implements. onCreateView
 * creates the model and binds it to the layout. onViewCreated starts the model's service and, only
 * when a token is stored, asks for the hospital's areas and the current branch's wards. Tapping
 * the branch name opens a picker, and a successful switch stores the new branch and reloads its
 * wards. The area and ward callbacks write to SharedPreferences through the application context,
 * so a reply that arrives after the view is gone still updates the caches.
 */
package com.zenbevia.acaide.main.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenbevia.acaide.main.adapter.TableItemAdapter;
import com.zenbevia.acaide.main.fragment.model.HomeModel;
import com.zenbevia.acaide.main.fragment.model.ModuleBean;
import com.zenbevia.acaide.main.fragment.model.MonthStatisticsBean;
import com.zenbevia.dialog.HosAreaDialog;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.HomeFragmentBinding;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.utils.Tools;
import com.zenbevia.view.BannerUtils;
import com.zenbevia.vo.BannerVo;
import com.zenbevia.vo.HospitalAreaVo;
import com.zenbevia.work.report.model.TemplateDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：HomeModel 给的轮播图、模块、月度统计；登录后取院区，点院区名切换院区
 * 页面关闭后才到的应答不再动界面，院区缓存照样写下
 */
public class HomeFragment extends Fragment implements HomeModel.DataListener {
    /** 当前院区的病区信息缓存 */
    public static final String AREA_CACHE_KEY = "inpationAreaInfo";
    /**
     * Created in onCreateView and closed in onDestroyView; every data callback arrives through it.
     */
    private HomeModel model;
    private Tools tools;
    private BannerUtils bannerUtils;
    private GridView gvModule;
    private GridView gvTable;
    private TextView tvCicleTitle;
    private TextView tvBranch;
    /**
     * Created on first showPro and then reused for every later load.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept in a field so the item-click lambda can dismiss the same dialog that it belongs to.
     */
    private HosAreaDialog hosAreaDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        HomeFragmentBinding binding = HomeFragmentBinding.inflate(inflater, container, false);
        tools = MyAppliaction.getTools();
        // 引导层要加在 Activity 上
        model = new HomeModel(getActivity(), 1, this);
        binding.setViewModel(model);
        View root = binding.getRoot();
        gvModule = root.findViewById(R.id.gv_module);
        gvTable = root.findViewById(R.id.gv_table);
        tvCicleTitle = root.findViewById(R.id.tv_cicle_title);
        tvBranch = root.findViewById(R.id.tv_branch);
        bannerUtils = new BannerUtils(getActivity(), root.findViewById(R.id.home_viewpager), null);
        bannerUtils.setIndicator(root.findViewById(R.id.home_indicator));
        // Shows the branch name saved by the last successful switch, before any request has been
        // made.
        tvBranch.setText(tools.getValue("currentBranchName"));
        tvBranch.setOnClickListener(v -> chooseBranch());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initService runs before any request below.
        model.initService();
        // Without a stored token nothing is requested, so the grid, table and caches stay as they
        // were.
        if (!AbStrUtil.isEmpty(tools.getValue("token"))) {
            model.getHotAreData(tools.getValue("hospital"));
            model.switchArea();
        }
    }

    /** 选院区后切换 */
    private void chooseBranch() {
        // The choices come from HospitalAreaVo's list; while it is empty the tap does nothing and
        // no dialog is shown.
        final List<HospitalAreaVo.DataBean> list = HospitalAreaVo.getHospitalAreaVoList(getActivity());
        if (list.isEmpty()) return;
        hosAreaDialog = new HosAreaDialog(getActivity(), "选择院区", list, (parent, view, position, id) -> {
            hosAreaDialog.dismiss();
            // The chosen area's numeric id is sent as a string, together with the stored hospital
            // id.
            model.switchBranch(tools.getValue("hospital"), "" + list.get(position).getId());
        });
        hosAreaDialog.showCenter();
    }

    @Override
    public void loadData(TemplateDataBean templateDataBean) {
    }

    @Override
    public void loadCicle(MonthStatisticsBean bean) {
        // The fragment may already be detached when the reply arrives; the view fields would then
        // belong to a dead view.
        if (getActivity() == null) return;
        tvCicleTitle.setText(bean.getStatisticsMonName());
        gvTable.setAdapter(new TableItemAdapter(getActivity(), bean.getDataList()));
    }

    @Override
    public void onRefreshComplete() {
        // 首页容器没有刷新状态要结束
    }

    @Override
    public void setGridView(List<ModuleBean> list) {
        if (getActivity() == null) return;
        List<String> names = new ArrayList<>();
        for (ModuleBean bean : list) {
            names.add(bean.getModuleName());
        }
        // Each grid cell shows one module name in home_item's tv_name; the ModuleBean objects
        // themselves are not kept.
        gvModule.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.home_item, R.id.tv_name, names));
    }

    @Override
    public void setBanner(List<BannerVo.DataBean> pagerList) {
        // Unlike the other view callbacks, this one does not check getActivity() first.
        bannerUtils.startBanner(pagerList, "home");
        bannerUtils.init();
    }

    /** 切换成功：记下新院区，重取其病区 */
    @Override
    public void onSwitchSuc(JSONObject object) {
        JSONObject data = object.optJSONObject("data");
        if (data == null) return;
        tools.putValue("currentBrachId", data.optString("workBranchId"));
        tools.putValue("currentBranchName", data.optString("workBranchName"));
        tvBranch.setText(data.optString("workBranchName"));
        model.switchArea();
    }

    @Override
    public void hosarea(JSONObject data) {
        JSONArray array = data.optJSONArray("data");
        if (array != null) {
            // Stores the raw "data" array as text; a reply without the array leaves the earlier
            // cache in place.
            SharedPreferencesUtil.saveString(MyAppliaction.getContext(), HospitalAreaVo.CACHE_KEY, array.toString());
        }
    }

    @Override
    public void saveAreaChache(JSONObject data) {
        JSONArray array = data.optJSONArray("data");
        if (array != null) {
            // Stores the ward array under AREA_CACHE_KEY; without the array the previous value
            // stays.
            SharedPreferencesUtil.saveString(MyAppliaction.getContext(), AREA_CACHE_KEY, array.toString());
        }
    }

    @Override
    public void showPro() {
        if (getActivity() == null) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    @Override
    public void dissmisPro() {
        // The isShowing check makes this safe to call when no dialog was ever created, as
        // onDestroyView does.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(getActivity(), s);
    }

    @Override
    public void onDestroyView() {
        // The model's controller is closed first, then the dialog is dismissed so it does not
        // outlive the view.
        model.closeController();
        dissmisPro();
        super.onDestroyView();
    }
}
