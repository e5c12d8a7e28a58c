/*
 * Multi-select list of wards, or of ward staff when selectType is 3, flattened from a department
 * tree. onCreate seeds checked with the unit ids from the incoming BundleParData, wires the list
 * and confirm button, then requests the tree. onRequestSucesss flattens the tree into units with
 * collect. Taps toggle ids in checked, and confirm groups the checked units by deptName and
 * returns them with result code 0. Check state lives only in the id set, so the adapter just reads
 * it.
 */
package com.zenbevia.work.report.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.SelectedMvvmActivityBinding;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.utils.ToolSeverUtils;
import com.zenbevia.server.RequestInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 报告筛选里选择单元（病区，可多选）。extra "data"（BundleParData）的 maps 为已选；确定时把所选按科室名分组
 * 放进 maps，以结果码 0 交回（筛选页只认 0）。selectType 为 3 时（通讯录建群/加人）选的是病区人员，按病区分组
 */
public class SelectedMvvmActivity extends BaseFragmentActivity implements RequestInterface {
    /**
     * Flat backing list of the adapter, refilled in place on each reply.
     */
    private final List<ChrangeTwoChildren> units = new ArrayList<>();
    /**
     * Checked unit ids; an id that never appears in units is simply dropped at confirm, because
     * confirm walks units.
     */
    private final Set<Integer> checked = new HashSet<>();
    private UnitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectedMvvmActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.selected_mvvm_activity);
        CommonTopView topView = binding.getRoot().findViewById(R.id.topview);
        topView.init(this);
        topView.setTitle("选择单元");
        BundleParData par = (BundleParData) getIntent().getSerializableExtra("data");
        if (par != null && par.getMaps() != null) {
            for (List<ChrangeTwoChildren> list : par.getMaps().values()) {
                // Only the ids are kept from the incoming objects; the returned objects come from
                // the freshly loaded tree.
                for (ChrangeTwoChildren unit : list) checked.add(unit.getUnitId());
            }
        }
        ListView listView = findView(R.id.list);
        adapter = new UnitAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int unitId = units.get(position).getUnitId();
            // remove returns false when the id was absent, so a miss adds it and a hit removes it.
            if (!checked.remove(unitId)) checked.add(unitId);
            adapter.notifyDataSetChanged();
        });
        findView(R.id.comfirm).setOnClickListener(v -> confirm());
        showprocessdialog();
        // Sends the hospital value from tools and the people() flag; the reply arrives in one of
        // the callbacks below.
        ToolSeverUtils.getInstace().getWardTrees(AbStrUtil.getNotNullInt(tools.getValue("hospital")), people(), 1, this);
    }

    private void confirm() {
        // Keeps groups in the order their first checked unit appears in the list.
        Map<String, List<ChrangeTwoChildren>> maps = new LinkedHashMap<>();
        for (ChrangeTwoChildren unit : units) {
            // Confirming before the tree loads returns an empty map.
            if (!checked.contains(unit.getUnitId())) continue;
            if (!maps.containsKey(unit.getDeptName())) maps.put(unit.getDeptName(), new ArrayList<>());
            maps.get(unit.getDeptName()).add(unit);
        }
        BundleParData par = new BundleParData();
        par.setMaps(maps);
        // Result code 0 is used here rather than RESULT_OK.
        setResult(0, new Intent().putExtra("data", par));
        finish();
    }

    /** selectType 3（通讯录选人）：列出病区的人员，按病区分组交回 */
    private boolean people() {
        // The value is reread from the intent on every call and defaults to 0, meaning wards.
        return getIntent().getIntExtra("selectType", 0) == 3;
    }

    /** 科室树里各科室的病区（选人时为病区的人员），记下所属科室（病区） */
    private void collect(List<ChrangeTwoChildren> depts) {
        // A null children list ends this branch of the recursion.
        if (depts == null) return;
        for (ChrangeTwoChildren dept : depts) {
            if (dept.getWards() != null) {
                for (ChrangeTwoChildren ward : dept.getWards()) {
                    // In staff mode each ward's users become units: the user id and name fill the
                    // unit fields, and the ward's inpatientArea goes into deptName, so confirm
                    // groups staff by ward.
                    if (people()) {
                        for (ChrangeTwoChildren user : ward.getUserList()) {
                            user.setUnitId(user.getId());
                            user.setUnitName(user.getCnName());
                            user.setDeptName(ward.getInpatientArea());
                            units.add(user);
                        }
                        // Skips adding the ward itself in staff mode.
                        continue;
                    }
                    // In ward mode the ward's own id and area become the unit fields, and the
                    // enclosing department supplies deptId and deptName.
                    ward.setUnitId(ward.getId());
                    ward.setUnitName(ward.getInpatientArea());
                    ward.setDeptId(dept.getId());
                    ward.setDeptName(dept.getName());
                    units.add(ward);
                }
            }
            // Depth first: a department's wards come before its children's, e.g. A with ward a1
            // and child B with ward b1 gives a1, b1.
            collect(dept.getChildren());
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        // Cleared first so a repeated reply does not duplicate rows.
        units.clear();
        collect(GsonUtils.getList(result.optString("data"), ChrangeTwoChildren.class));
        adapter.notifyDataSetChanged();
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

    class UnitAdapter extends DYSimpleAdapter<ChrangeTwoChildren> {
        UnitAdapter() {
            super(SelectedMvvmActivity.this, units);
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_cell_item;
        }

        @Override
        protected View setView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list offers one.
            if (convertView == null) convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            // The row shows "deptName-unitName", and the checkbox reflects the id set.
            ChrangeTwoChildren unit = getItem(position);
            ((TextView) findView(convertView, R.id.tv_name)).setText(unit.getDeptName() + "-" + unit.getUnitName());
            ((CheckBox) findView(convertView, R.id.cb_cell)).setChecked(checked.contains(unit.getUnitId()));
            return convertView;
        }
    }
}
