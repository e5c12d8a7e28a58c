/*
 * Shows the current user's unfinished checklists from sale/listUnfinishedChecklistByParam and lets
 * each be reopened or deleted. The list is refetched on every resume, and every open action
 * launches CheckListSimpleActivity with the item's ids. A delete is confirmed in a dialog before
 * sale/deleteUserChecklist is called. The item being deleted is remembered so the success handler
 * can drop it locally without refetching.
 */
package com.zenbevia.acaide.customise;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenbevia.base.BaseServerActivity;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.work.checklist.CheckListSimpleActivity;
import com.zenbevia.work.checklist.adapter.TasklistAdapter;
import com.zenbevia.work.checklist.model.CtxParamsModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成清单（首页“未完成N项”打开，无 extra；标题见清单文件）：继续督查或删除本人未完成的督查
 */
public class WhohhListActivity extends BaseServerActivity implements TasklistAdapter.OnClickLookandIngListener {
    private static final int LIST = 1;
    private static final int DELETE = 2;
    /**
     * Shared with the adapter, so changes here appear after notifyDataSetChanged.
     */
    private final List<CtxParamsModel> list = new ArrayList<>();
    private TasklistAdapter adapter;
    /**
     * Set when a delete is confirmed and read when its reply arrives.
     */
    private CtxParamsModel deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whohh_list_activity);
        ((CommonTopView) findView(R.id.topview)).init(this);
        adapter = new TasklistAdapter(this, list, this);
        ((ListView) findView(R.id.listview)).setAdapter(adapter);
    }

    /** 每次回到本页都重新取，做完的督查随之离开列表 */
    @Override
    protected void onResume() {
        super.onResume();
        showprocessdialog();
        MainBizImpl.getInstance().onComomReq(this, LIST, new JSONObject(), "sale/listUnfinishedChecklistByParam");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        super.onRequestSucesss(requestCode, obj);
        if (requestCode == LIST) {
            // A LIST reply replaces the whole list, so items finished elsewhere disappear.
            list.clear();
            list.addAll(GsonUtils.getList(String.valueOf(obj.optJSONArray("data")), CtxParamsModel.class));
        } else {
            // Every other reply is a DELETE, since only those two requests are sent; the
            // remembered item is removed without refetching.
            list.remove(deleting);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Look, ContinueTo, Details and row taps all land here, so each opens the same checklist
     * screen with the item's ids, tool code, index name as title, and context type.
     */
    private void open(CtxParamsModel bean) {
        Intent intent = new Intent(this, CheckListSimpleActivity.class);
        intent.putExtra("indexLibId", bean.getIndexLibId());
        intent.putExtra("toolsId", bean.getToolsId());
        intent.putExtra("toolsCode", bean.getToolsCode());
        intent.putExtra("title", bean.getIndexName());
        intent.putExtra("ctx_type", bean.getCtxType());
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    @Override
    public void Look(CtxParamsModel parent) {
        open(parent);
    }

    @Override
    public void ContinueTo(CtxParamsModel parent) {
        open(parent);
    }

    @Override
    public void Details(CtxParamsModel parent) {
        open(parent);
    }

    @Override
    public void OnItemClick(int position) {
        open(list.get(position));
    }

    @Override
    public void OnremoveUserByQccenter(int position) {
        // The item is captured now, so the confirmed delete targets the row that was tapped.
        final CtxParamsModel bean = list.get(position);
        showFirstDialog(this, "确定删除该督查记录吗？", "取消", "确定", new FristDialog.ButtomClick() {
            @Override
            public void onLeftLienster() {
            }

            @Override
            public void onRightLienster() {
                // Stored before the request so onRequestSucesss knows which item to remove.
                deleting = bean;
                JSONObject json = new JSONObject();
                try {
                    json.put("id", bean.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showprocessdialog();
                MainBizImpl.getInstance().onComomReq(WhohhListActivity.this, DELETE, json, "sale/deleteUserChecklist");
            }
        });
    }
}
