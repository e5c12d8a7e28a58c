/*
 * Lets the user choose units from childList, which is held by the base class. In single mode a tap
 * records the unit as recent and returns it at once; in multi mode taps toggle each unit's
 * selected flag and the confirm button returns every flagged unit. Search filters childList into
 * autolist by the unit name plus ward name. Recent picks from historyList are shown as tappable
 * labels. When childList is empty, initDate requests the current branch's department tree; the
 * reply is cached, parsed with setData, and the preselection and filter are applied again.
 */
package com.zenbevia.acaide.main.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.NewDepartVos.DataBean.ChildrenBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择单元：extra is_radio 为单选，否则多选（extra isSeleted 为已选）；返回 radio_unit_list 与 isRadio。
 * 本地没有科室数据时向服务器要本院区的科室树并存为 new_depart_data
 */
public class SelectedCellActivity extends BaseCellActivity implements RequestInterface {
    /**
     * Request code for the department-tree request; no other request is sent from here.
     */
    private static final int TREE = 1;
    boolean isRadio;
    String key = "";
    LinearLayout historyLay;
    CellAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.select_cell_lay;
    }

    @Override
    public void initView() {
        isRadio = getIntent().getBooleanExtra("is_radio", false);
        CommonTopView topView = findView(R.id.topView);
        topView.init(this);
        topView.setTitle("选择单元");
        historyLay = findView(R.id.history_lay);
        adapter = new CellAdapter();
        ListView listView = findView(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onPick(adapter.getItem(position)));
        View comfirm = findView(R.id.comfirm);
        // Hidden in single mode, because a tap there already returns.
        comfirm.setVisibility(isRadio ? View.GONE : View.VISIBLE);
        comfirm.setOnClickListener(v -> confirm());
        ((EditText) findView(R.id.search_edt)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                key = s.toString().trim();
                search();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the preselection to whatever childList already holds; when the tree is fetched
        // later it is applied again in onRequestSucesss.
        markSelected();
    }

    @Override
    public void initDate() {
        showHistory();
        search();
        // The request only goes out when no units are loaded; the secondNodeID sent is the branch
        // id saved by HomeFragment.onSwitchSuc.
        if (childList.isEmpty()) {
            showprocessdialog();
            JSONObject obj = new JSONObject();
            try {
                obj.put("comId", tools.getValue("hospital"));
                obj.put("secondNodeID", tools.getValue("currentBrachId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MainBizImpl.getInstance().onComomReq(this, TREE, obj, "dept/queryInpationAreaInfoByParam");
        }
    }

    /** 把 extra isSeleted 里的单元在 childList 中标为已选 */
    private void markSelected() {
        List<ChildrenBean> seleted = (List<ChildrenBean>) getIntent().getSerializableExtra("isSeleted");
        if (seleted == null) return;
        for (ChildrenBean s : seleted) {
            ChildrenBean bean = find(s);
            if (bean != null) bean.setSelected(1);
        }
    }

    /**
     * Matches on both id and wordDepartId, so the same id under another department is not a match;
     * Objects.equals lets null department ids match each other.
     */
    private ChildrenBean find(ChildrenBean other) {
        for (ChildrenBean bean : childList) {
            if (bean.getId() == other.getId() && Objects.equals(bean.getWordDepartId(), other.getWordDepartId())) {
                return bean;
            }
        }
        return null;
    }

    private void search() {
        autolist.clear();
        for (ChildrenBean bean : childList) {
            // Name and ward name are joined with no separator, so a key can span both: name "3A"
            // and ward "Surg" give "3ASurg", which also matches "ASu".
            if ((bean.getName() + AbStrUtil.getNotNullStr(bean.getWordName())).contains(key)) {
                autolist.add(bean);
            }
        }
        // autolist is cleared and refilled in place each time, so the adapter is always handed the
        // same list object.
        adapter.setList(autolist);
    }

    private void showHistory() {
        historyLay.removeAllViews();
        for (ChildrenBean h : historyList) {
            TextView tv = new TextView(this);
            tv.setPadding(20, 10, 20, 10);
            tv.setText(label(h));
            tv.setOnClickListener(v -> {
                // A history entry is looked up again in the current childList; if it is not there,
                // for example before the tree has loaded, the tap does nothing.
                ChildrenBean bean = find(h);
                if (bean != null) onPick(bean);
            });
            historyLay.addView(tv);
        }
    }

    static String label(ChildrenBean bean) {
        // Ward name, then "-", then unit name.
        return AbStrUtil.strContactStr(bean.getWordName(), "-", bean.getName());
    }

    /** 单选：记入最近选择并返回；多选：切换选中 */
    private void onPick(ChildrenBean bean) {
        if (isRadio) {
            List<ChildrenBean> list = new ArrayList<>();
            list.add(bean);
            saveUnitCacheByModule(bean);
            back(list);
        } else {
            // The selected flag is 1 for chosen and 0 otherwise; it lives on the shared bean, so
            // it survives a change to the filter.
            bean.setSelected(bean.isSelected() == 1 ? 0 : 1);
            adapter.notifyDataSetChanged();
        }
    }

    private void confirm() {
        List<ChildrenBean> list = new ArrayList<>();
        // Scans all of childList, not autolist, so units chosen before the filter changed are
        // still returned.
        for (ChildrenBean bean : childList) {
            if (bean.isSelected() == 1) list.add(bean);
        }
        if (list.isEmpty()) {
            ToastUtils.showToast(this, "请选择单元");
            return;
        }
        for (ChildrenBean bean : list) {
            saveUnitCacheByModule(bean);
        }
        back(list);
    }

    private void back(List<ChildrenBean> list) {
        Intent intent = new Intent();
        // The ArrayList is cast to Serializable so it can travel as one intent extra, together
        // with the mode flag.
        intent.putExtra("radio_unit_list", (Serializable) list);
        intent.putExtra("isRadio", isRadio);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        // The raw reply is cached under "new_depart_data" before setData parses the same text.
        SharedPreferencesUtil.saveString(mcontext, "new_depart_data", result.toString());
        setData(result.toString());
        // Needed here because childList was still empty when initView called it.
        markSelected();
        search();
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

    /**
     * Rows use the platform's plain layout in single mode and its multiple-choice layout
     * otherwise; isRadio is fixed for the activity, so recycled views always fit the layout.
     */
    class CellAdapter extends DYSimpleAdapter<ChildrenBean> {
        CellAdapter() {
            super(SelectedCellActivity.this, null);
        }

        @Override
        public int getLayoutId() {
            return isRadio ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice;
        }

        @Override
        protected View setView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            }
            TextView text = findView(convertView, android.R.id.text1);
            text.setText(label(getItem(position)));
            // Only the multiple-choice layout's text1 is a CheckedTextView, so check marks appear
            // only in multi mode and are reset on every bind.
            if (text instanceof CheckedTextView) {
                ((CheckedTextView) text).setChecked(getItem(position).isSelected() == 1);
            }
            return convertView;
        }
    }
}
