/*
 * Lets the user filter a list by text and pick one row, which is sent back as "seleted". The
 * candidates in rows start as the JobListVo entries from the "data" extra, minus any already in
 * "str_list". When initDate runs it replaces them with the base class's flattened tree. Each
 * keystroke reruns search, which rebuilds hits and the adapter's labels in the same order, so a
 * list position indexes straight into hits.
 */
package com.zenbevia.acaide.main.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbevia.acaide.main.report.BaseSearchActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.JobListVo;
import com.zenbevia.work.report.model.ChrangeTwoChildren;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索后点选一项，以 "seleted" 返回。搜的是 extra data 里的问题类别（不含 str_list 里已选的），
 * 或带 extra type 时基类载入的科室树摊平后的病区（type 3 为人员）
 */
public class SearchCellActivity extends BaseSearchActivity {
    /**
     * Every candidate, holding either JobListVo or ChrangeTwoChildren objects.
     */
    List<Serializable> rows = new ArrayList<>();
    /**
     * Same order and length as the adapter's entries.
     */
    List<Serializable> hits = new ArrayList<>();
    List<JobListVo> picked;
    ArrayAdapter<String> adapter;
    /**
     * An empty key matches every row, since String.contains("") is true.
     */
    String key = "";

    @Override
    public int getLayoutId() {
        return R.layout.search_cell_lay;
    }

    @Override
    public void initView() {
        CommonTopView topView = findView(R.id.topView);
        topView.init(this);
        topView.setTitle(AbStrUtil.isEmpty(getIntent().getStringExtra("title")) ? "搜索单元" : getIntent().getStringExtra("title"));
        picked = (List<JobListVo>) getIntent().getSerializableExtra("str_list");
        List<JobListVo> data = (List<JobListVo>) getIntent().getSerializableExtra("data");
        if (data != null) {
            for (JobListVo vo : data) {
                // Exclusion uses List.contains and therefore JobListVo's equals; with no
                // "str_list" extra every entry is kept.
                if (picked == null || !picked.contains(vo)) rows.add(vo);
            }
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findView(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(hits.get(position)));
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
        // Runs once with the empty key so the full list shows before any typing.
        search();
    }

    @Override
    public void initDate() {
        // Clears rows, so the entries taken from the "data" extra are dropped and replaced by the
        // flattened groupList. A "type" of 3 flattens to the "THREE" level; any other value, or
        // none, flattens to "TWO".
        rows.clear();
        rows.addAll(getSonList(new ArrayList<>(groupList), getIntent().getIntExtra("type", 0) == 3 ? "THREE" : "TWO"));
        search();
    }

    /**
     * A JobListVo shows its name. Every other row is cast to ChrangeTwoChildren, so any other type
     * throws. The label is "dept-unit name", for example dept "A", unit "B" and name "C" give "A-B
     * C".
     */
    private static String label(Serializable row) {
        if (row instanceof JobListVo) {
            return ((JobListVo) row).getName();
        }
        ChrangeTwoChildren c = (ChrangeTwoChildren) row;
        return AbStrUtil.strContactStr(AbStrUtil.strContactStr(c.getDeptName(), "-", c.getUnitName()), " ", c.getName());
    }

    /**
     * Case-sensitive substring match over every row's label; a row with no match is left out of
     * both hits and the adapter.
     */
    private void search() {
        hits.clear();
        adapter.clear();
        for (Serializable row : rows) {
            if (label(row).contains(key)) {
                hits.add(row);
                adapter.add(label(row));
            }
        }
    }

    private void pick(Serializable row) {
        // Only when the "more" extra is true. With 4 or more items already in str_list the pick is
        // refused and the screen stays open; with 3 it goes through.
        if (getIntent().getBooleanExtra("more", false) && picked != null && picked.size() >= 4) {
            ToastUtils.showToast(this, "最多选择 4个问题类别！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("seleted", row);
        setResult(RESULT_OK, intent);
        finish();
    }
}
