/*
 * Loads the items of one checklist in onCreate and shows them through ExpandableAdapter. The
 * adapter calls back here for score, remark and photo choices, and these write straight into the
 * IndexEntryInfo objects. datas holds the loaded tree, and submit flattens it with entries() to
 * post every item with its score, remark and file names. Server replies arrive in
 * onRequestSucesss, told apart by the LOAD and SUBMIT request codes. A successful submit shows the
 * returned score and closes the screen.
 */
package com.zenbevia.work.checklist;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenbevia.adapter.ExpandableAdapter;
import com.zenbevia.base.BaseAddFileActivity;
import com.zenbevia.base.BaseServerActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.work.checklist.model.EntryData;
import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.model.Indexlabel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用一张督查表督查：标题为表名；按 indexLibId 取条目（继续督查时带 id，连同已打的分），逐条打分后提交
 */
public class CheckListSimpleActivity extends BaseServerActivity implements ExpandableAdapter.ExpandableAdapterListener {
    /**
     * Request codes passed to onComomReq; they come back in onRequestSucesss to tell the load
     * reply from the submit reply.
     */
    private static final int LOAD = 1;
    private static final int SUBMIT = 2;
    private ExpandableAdapter adapter;
    private List<EntryData> datas = new ArrayList<>();
    private int curPosition;
    /**
     * The item and row that wait for a picked image; they are set before the picker opens and read
     * when its result returns.
     */
    private IndexEntryInfo photoEntry;
    private int photoPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklist_simple_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle(getIntent().getStringExtra("title"));
        adapter = new ExpandableAdapter(this);
        adapter.setListener(this);
        RecyclerView recyclerView = findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findView(R.id.btn_submit).setOnClickListener(v -> submit());
        JSONObject json = new JSONObject();
        try {
            json.put("indexLibId", getIntent().getIntExtra("indexLibId", 0));
            json.put("id", getIntent().getIntExtra("id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showprocessdialog();
        MainBizImpl.getInstance().onComomReq(this, LOAD, json, "index/getIndexEntryByLibId");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        super.onRequestSucesss(requestCode, obj);
        // Both replies carry their payload in "data", and the code below reads it without a null
        // check, so a reply without it throws.
        JSONObject data = obj.optJSONObject("data");
        if (requestCode == LOAD) {
            // Replaces datas before handing it to the adapter, so entries() and submit read the
            // same objects that the adapter edits.
            datas = GsonUtils.getList(data.optJSONArray("list").toString(), EntryData.class);
            adapter.setIsFull(data.optInt("isFull"));
            adapter.setDatas(datas);
        } else {
            // Submit reply: the toast joins the server message with resultScore, and then the
            // screen closes.
            ToastUtils.showToast(this, obj.optString("msg") + "，得分" + data.optString("resultScore"));
            finish();
        }
    }

    /** 各大项直接的条目与各小项的条目 */
    private List<IndexEntryInfo> entries() {
        List<IndexEntryInfo> list = new ArrayList<>();
        // For each top item, its direct entries come first and then each sub-label's entries, the
        // same order as EntryData.getSubTrees.
        for (EntryData data : datas) {
            list.addAll(data.getEntryInfos());
            for (Indexlabel label : data.getChildren()) {
                list.addAll(label.getChildren());
            }
        }
        return list;
    }

    private void submit() {
        try {
            JSONArray entryList = new JSONArray();
            for (IndexEntryInfo entry : entries()) {
                JSONArray fileNames = new JSONArray();
                // Each stored file is a URI string, and only its last path segment is sent; for
                // example, a URI ending in /images/42 sends 42.
                for (Object file : entry.getFileObjList()) {
                    fileNames.put(Uri.parse(String.valueOf(file)).getLastPathSegment());
                }
                entryList.put(new JSONObject().put("rowNum", entry.getRowNum()).put("score", entry.getScore())
                        .put("remark", entry.getRemark()).put("fileNames", fileNames));
            }
            JSONObject json = new JSONObject();
            // id, indexLibId and the tool fields come from the launching intent and are sent as 0
            // or null when absent; the title extra is sent as indexName.
            json.put("id", getIntent().getIntExtra("id", 0));
            json.put("indexLibId", getIntent().getIntExtra("indexLibId", 0));
            json.put("toolsId", getIntent().getIntExtra("toolsId", 0));
            json.put("toolsCode", getIntent().getStringExtra("toolsCode"));
            json.put("ctxType", getIntent().getIntExtra("ctx_type", 0));
            json.put("indexName", getIntent().getStringExtra("title"));
            json.put("entryList", entryList);
            showprocessdialog();
            MainBizImpl.getInstance().onComomReq(this, SUBMIT, json, "index/submitIndexEntryScore");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 扣分：0、-0.5 … 直到扣满 entryScore */
    @Override
    public void showScoreChoosePop(IndexEntryInfo bean, int position) {
        final List<String> scores = new ArrayList<>();
        scores.add("0");
        // Choices are 0 followed by negative half steps up to the full item score. For example,
        // entryScore 2 gives 0, -0.5, -1, -1.5, -2; 1.2 gives 0, -0.5, -1, -1.2; and 0 gives only
        // 0.
        for (float d = 0.5f; d < bean.getEntryScore(); d += 0.5f) {
            scores.add("-" + d);
        }
        // The full deduction is added separately because the loop stops below entryScore; this
        // also covers scores that are not multiples of 0.5.
        if (bean.getEntryScore() > 0) {
            scores.add("-" + bean.getEntryScore());
        }
        // Preselects the choice equal to the current score, or the first choice, 0, when the item
        // has no score yet or no choice matches.
        int option = 0;
        for (int i = 0; i < scores.size(); i++) {
            if (bean.getScore() != null && Float.parseFloat(scores.get(i)) == bean.getScore()) option = i;
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Confirming stores the chosen deduction, sets state 2 and redraws only this row.
            bean.setScore(Float.parseFloat(scores.get(options1)));
            bean.setState(2);
            adapter.notifyItemChanged(position);
            setCurPosition(bean.getRowNum());
        })
                .setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(this, R.color.font_blak))
                .setSubmitText("确定")
                .setSubmitColor(ContextCompat.getColor(this, R.color.font_blak))
                .setSelectOptions(option)
                .build();
        picker.setPicker(scores);
        picker.show();
    }

    /** 与 BaseAddFileActivity 的“从相册选择”同样向系统要一张图片 */
    @Override
    public void showPhohto(IndexEntryInfo bean, int position) {
        photoEntry = bean;
        photoPosition = position;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), BaseAddFileActivity.PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored; otherwise the URI string is appended to the
        // waiting item's files and its row is redrawn.
        if (requestCode == BaseAddFileActivity.PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoEntry.getFileObjList().add(data.getData().toString());
            adapter.notifyItemChanged(photoPosition);
        }
    }

    @Override
    public void showDeletePhohto(IndexEntryInfo bean) {
        // Removes every attached file of the item, not just one.
        bean.getFileObjList().clear();
    }

    @Override
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    @Override
    public void showRemark(IndexEntryInfo bean, List<EntryEvalute> entryEvaluteList, int position) {
        // The dialog lists each standard's content text, and picking one replaces the item's
        // remark with that text.
        String[] items = new String[entryEvaluteList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = entryEvaluteList.get(i).getContent();
        }
        new AlertDialog.Builder(this).setTitle("评价标准")
                .setItems(items, (dialog, which) -> bean.setRemark(items[which]))
                .show();
    }
}
