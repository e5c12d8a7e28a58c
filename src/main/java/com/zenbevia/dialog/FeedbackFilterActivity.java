/*
 * Lets the user edit a ComonFilterVo taken from the launching intent and hands the same object
 * back when confirmed. onCreate shows the hand-hygiene block and the date block according to flags
 * on the filter and builds the status radios from a string array. For hand hygiene it also sends
 * one request, and the reply in onRequestSucesss fills the department and ward checkboxes and the
 * task-type and check-type radios, preselecting what the filter already holds. Every option
 * carries its value in its view tag, so confirm reads the choices back from the views; reset
 * changes only the views, and filterVo is written solely in confirm.
 */
package com.zenbevia.dialog;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.ComonFilterVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 筛选：收到 "data"（ComonFilterVo），确定后以 RESULT_OK 把改好的 "data" 交回。
 * isWhhoh 显示手卫生的状态、科室、病区、任务类型、检查类型；isshowData 和督导本（ws）显示起止日期。
 */
public class FeedbackFilterActivity extends BaseActivity implements RequestInterface {
    /**
     * The filter being edited; it is never null after onCreate, and fields confirm does not write
     * keep the values they arrived with.
     */
    private ComonFilterVo filterVo;
    private RadioGroup rgStatus;
    private LinearLayout llDepts;
    private LinearLayout llWards;
    private RadioGroup rgTaskType;
    private RadioGroup rgCheckType;
    private TextView tvStartTime;
    private TextView tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_filter_activity);
        filterVo = (ComonFilterVo) getIntent().getSerializableExtra("data");
        // A missing extra yields a new ComonFilterVo so later code can always dereference
        // filterVo.
        if (filterVo == null) filterVo = new ComonFilterVo();
        CommonTopView topView = findView(R.id.topView);
        topView.init(this);
        topView.setRigtext("重置");
        topView.onRightClick(this, v -> reset());
        rgStatus = findView(R.id.rg_status);
        llDepts = findView(R.id.ll_depts);
        llWards = findView(R.id.ll_wards);
        rgTaskType = findView(R.id.rg_task_type);
        rgCheckType = findView(R.id.rg_check_type);
        tvStartTime = findView(R.id.tv_start_time);
        tvEndTime = findView(R.id.tv_end_time);
        findView(R.id.ll_whhoh).setVisibility(filterVo.isWhhoh() ? View.VISIBLE : View.GONE);
        // confirm tests the same condition, so dates are written back only when this section was
        // visible.
        findView(R.id.ll_date).setVisibility(filterVo.isIsshowData() || filterVo.isWs() ? View.VISIBLE : View.GONE);
        String[] status = getResources().getStringArray(R.array.whhoh_filter_status);
        // Each status value is its array index as a string; with no saved pos1 the first entry is
        // checked, otherwise the entry whose index equals pos1, e.g. pos1 2 checks the third
        // entry.
        for (int i = 0; i < status.length; i++) {
            addRadio(rgStatus, String.valueOf(i), status[i], filterVo.getPos1() == null ? i == 0 : filterVo.getPos1() == i);
        }
        tvStartTime.setText(filterVo.getStartTime());
        tvEndTime.setText(filterVo.getEndTime());
        tvStartTime.setOnClickListener(v -> pickDate(tvStartTime));
        tvEndTime.setOnClickListener(v -> pickDate(tvEndTime));
        findView(R.id.btn_confirm).setOnClickListener(v -> confirm());
        // Only the hand-hygiene case fetches items; otherwise the department, ward and type
        // containers stay empty.
        if (filterVo.isWhhoh()) {
            try {
                // JSONObject.put declares JSONException, which is why this sits in a try block;
                // comId is the "hospital" value from tools.
                JSONObject obj = new JSONObject().put("comId", tools.getValue("hospital"));
                MainBizImpl.getInstance().onComomReq(this, 0x112, obj, "handHygiene/getFilterItems");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each button needs a fresh view id because RadioGroup.check selects by id; the option value
     * goes in the tag for confirm to read, and check runs after addView so the group can find the
     * button.
     */
    private void addRadio(RadioGroup group, String value, String name, boolean checked) {
        RadioButton rb = new RadioButton(this);
        rb.setId(View.generateViewId());
        rb.setTag(value);
        rb.setText(name);
        group.addView(rb);
        if (checked) group.check(rb.getId());
    }

    private void addChecks(LinearLayout parent, JSONArray items, String checkedIds) {
        // Saved ids are split on commas and compared whole, so "3,17" checks the items with id "3"
        // and "17" but not "1" or "7".
        List<String> checked = Arrays.asList(AbStrUtil.getNotNullStr(checkedIds).split(","));
        // Clearing first makes a repeated reply replace the options instead of appending; a null
        // array leaves the container empty.
        parent.removeAllViews();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            CheckBox cb = new CheckBox(this);
            cb.setTag(item.optString("id"));
            cb.setText(item.optString("name"));
            cb.setChecked(checked.contains(item.optString("id")));
            parent.addView(cb);
        }
    }

    /**
     * A leading "全部" option with tag "0" is always added and checked; if an item's id equals
     * checkedId, checking it moves the selection there because a RadioGroup keeps one checked
     * button, while a check type of 0 arrives as "0" and keeps "全部".
     */
    private void addRadios(RadioGroup group, JSONArray items, String checkedId) {
        group.removeAllViews();
        addRadio(group, "0", "全部", true);
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            addRadio(group, item.optString("id"), item.optString("name"), item.optString("id").equals(checkedId));
        }
    }

    private void pickDate(TextView target) {
        Calendar c = Calendar.getInstance();
        // The picker opens on today, not on the text already shown; its months count from 0, hence
        // m + 1, so month 0 is written as 01 in zero-padded year-month-day text.
        new DatePickerDialog(this, (view, y, m, d) -> target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void reset() {
        // The status group is built in onCreate and always has children, while the type groups are
        // empty until the reply arrives, which is why only they are checked for size.
        rgStatus.check(rgStatus.getChildAt(0).getId());
        for (LinearLayout l : new LinearLayout[]{llDepts, llWards}) {
            for (int i = 0; i < l.getChildCount(); i++) ((CompoundButton) l.getChildAt(i)).setChecked(false);
        }
        if (rgTaskType.getChildCount() > 0) rgTaskType.check(rgTaskType.getChildAt(0).getId());
        if (rgCheckType.getChildCount() > 0) rgCheckType.check(rgCheckType.getChildAt(0).getId());
        tvStartTime.setText("");
        tvEndTime.setText("");
    }

    /** 选中项的 tag，逗号分隔 */
    private static String checkedValues(LinearLayout parent, boolean names) {
        // With names true the visible labels are joined, otherwise the tags; order follows the
        // children and a comma goes only between entries, e.g. checked tags 5 and 9 give "5,9",
        // and nothing checked gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parent.getChildCount(); i++) {
            CompoundButton b = (CompoundButton) parent.getChildAt(i);
            if (b.isChecked()) {
                if (sb.length() > 0) sb.append(',');
                sb.append(names ? b.getText() : b.getTag());
            }
        }
        return sb.toString();
    }

    private static RadioButton checkedRadio(RadioGroup group) {
        // Looks the checked button up by id and returns null when nothing is checked, which
        // confirm handles for the type groups.
        return group.findViewById(group.getCheckedRadioButtonId());
    }

    private void confirm() {
        if (filterVo.isWhhoh()) {
            // The status tag is the index string set in onCreate, so parsing it restores pos1.
            filterVo.setPos1(Integer.valueOf((String) checkedRadio(rgStatus).getTag()));
            // Departments are stored as both ids and labels, wards as ids only.
            filterVo.setDepartIds(checkedValues(llDepts, false));
            filterVo.setDepartNames(checkedValues(llDepts, true));
            filterVo.setAreaIds(checkedValues(llWards, false));
            RadioButton type = checkedRadio(rgTaskType);
            // With no checked task type, as before the reply arrives, the id falls back to "0" and
            // the name to empty, and the check type below to 0.
            filterVo.setTaskTypeId(type == null ? "0" : (String) type.getTag());
            filterVo.setTaskTypeName(type == null ? "" : type.getText().toString());
            RadioButton check = checkedRadio(rgCheckType);
            filterVo.setCheckType(check == null ? 0 : Integer.parseInt((String) check.getTag()));
        }
        if (filterVo.isIsshowData() || filterVo.isWs()) {
            String start = tvStartTime.getText().toString();
            String end = tvEndTime.getText().toString();
            // An empty date field is stored as null rather than as an empty string.
            filterVo.setStartTime(start.isEmpty() ? null : start);
            filterVo.setEndTime(end.isEmpty() ? null : end);
        }
        // The same filterVo object goes back under "data" with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("data", filterVo));
        finish();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        // requestCode is not checked because the filter-items request is the only one sent here; a
        // reply without a "data" object leaves the sections empty.
        JSONObject data = result.optJSONObject("data");
        if (data == null) return;
        // Pre-checks come from the filter's current values, so reopening shows the earlier
        // choices.
        addChecks(llDepts, data.optJSONArray("depts"), filterVo.getDepartIds());
        addChecks(llWards, data.optJSONArray("wards"), filterVo.getAreaIds());
        addRadios(rgTaskType, data.optJSONArray("taskTypes"), filterVo.getTaskTypeId());
        addRadios(rgCheckType, data.optJSONArray("checkTypes"), String.valueOf(filterVo.getCheckType()));
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        // On error or failure only a toast appears; the dynamic sections stay empty and confirm
        // falls back to its defaults.
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
