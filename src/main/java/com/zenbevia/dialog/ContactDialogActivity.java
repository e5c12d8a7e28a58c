/*
 * Contact picker screen. It receives the full list and current selection as extras, shows contacts
 * whose name or phone contains a keyword, toggles selection on tap, and returns both lists with
 * RESULT_OK on commit. The click handler keeps two records in step: each MyContactsVo's select
 * flag and the phone strings in sellist. showList is rebuilt on every keystroke while the alllist
 * objects are shared, so flags set under one filter remain under another.
 */
package com.zenbevia.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.account.adapter.ContactItemAdapter;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.vo.MyContactsVo;
import com.zenbevia.work.checklist.azlist.AZItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索通讯录并勾选，确定后带回 sellist（已选号码）和 alllist（全部联系人）
 */
public class ContactDialogActivity extends BaseActivity {
    private ArrayList<MyContactsVo> alllist;
    /**
     * Phone numbers of selected contacts. It is returned as received plus toggles, so numbers
     * present on entry stay unless their contact is tapped off.
     */
    private ArrayList<String> sellist;
    private List<AZItemEntity<MyContactsVo>> showList = new ArrayList<>();
    private ContactItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_dialog_activity);
        alllist = getIntent().getParcelableArrayListExtra("alllist");
        sellist = getIntent().getStringArrayListExtra("sellist");
        // A missing extra gives an empty list, so search shows nothing.
        if (alllist == null) {
            alllist = new ArrayList<>();
        }
        RecyclerView recyclerView = findView(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built on the initial empty list; search later hands the adapter new lists through
        // setDataList.
        adapter = new ContactItemAdapter(showList);
        adapter.setOnItemClickLitener((view, position) -> {
            // position indexes showList, the filtered list on screen, not alllist. search keeps
            // the field and the adapter on the same list, so the index matches.
            MyContactsVo vo = showList.get(position).getValue();
            vo.setSelect(!vo.isSelect());
            if (vo.isSelect()) {
                sellist.add(vo.getPhone());
            } else {
                // remove(Object) drops only the first equal phone string.
                sellist.remove(vo.getPhone());
            }
            // Only the tapped row is redrawn.
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        EditText edtSearch = findView(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so surrounding spaces don't narrow the match; an empty key matches
                // everyone, since contains("") is always true.
                search(s.toString().trim());
            }
        });
        // The first call fills the list with every contact.
        search("");
        findView(R.id.btn_commit).setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("sellist", sellist);
            // alllist is sent back too, carrying the updated select flags.
            bundle.putParcelableArrayList("alllist", alllist);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /** 姓名或号码包含关键字的联系人 */
    private void search(String key) {
        // A new list each time rather than clear(); the adapter receives the new reference through
        // setDataList.
        showList = new ArrayList<>();
        for (MyContactsVo vo : alllist) {
            // Plain case-sensitive substring match; e.g. key "138" keeps any contact whose phone
            // contains 138.
            if (vo.getName().contains(key) || vo.getPhone().contains(key)) {
                AZItemEntity<MyContactsVo> entity = new AZItemEntity<>();
                entity.setValue(vo);
                showList.add(entity);
            }
        }
        adapter.setDataList(showList);
    }
}
