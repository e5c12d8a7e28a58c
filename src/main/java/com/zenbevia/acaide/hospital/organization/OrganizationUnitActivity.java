/*
 * Manages the department and ward tree of one branch through the server: it loads the tree, adds
 * departments, renames groups, toggles or deletes rows, and shows an expiry notice. Each request
 * goes through request, which shows the progress dialog first. On success a rename is applied in
 * place, while add, state change and delete trigger a full reload of the list.
 */
package com.zenbevia.acaide.hospital.organization;

import android.app.AlertDialog;

import com.zenbevia.server.MainBizImpl;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.vo.NewDepartVos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 院区（extra branchName/branchId）的单元设置：科室-病区树，改名、启用/禁用、删除、添加都经服务器
 */
public class OrganizationUnitActivity extends BaseUnitSetActivity {
    private static final int LIST = 1, ADD = 2, RENAME = 3, STATE = 4, DELETE = 5;
    /**
     * Kept from the rename request so the success handler can update the row locally.
     */
    private String renameText;
    private int renameId;

    @Override
    public String getChildTitle() {
        return "单元";
    }

    @Override
    public void back() {
        finish();
    }

    /** 行由基类的适配器绘制，不另用适配器 */
    @Override
    protected SwipeBaseAdapter getAdapter() {
        return null;
    }

    @Override
    public void getListData() {
        JSONObject obj = new JSONObject();
        // The hospital id comes from the stored "hospital" value and the branch id from the
        // extras.
        put(obj, "comId", tools.getValue("hospital"));
        put(obj, "secondNodeID", getIntent().getStringExtra("branchId"));
        request(LIST, obj, "dept/queryInpationAreaInfoByParam");
    }

    @Override
    public void onAdd() {
        addDialog.show(0, "");
    }

    @Override
    public void addData(String text) {
        JSONObject obj = new JSONObject();
        put(obj, "deptName", text);
        put(obj, "deptType", 1);
        put(obj, "comId", tools.getValue("hospital"));
        put(obj, "parentId", getIntent().getStringExtra("branchId"));
        request(ADD, obj, "dept/addDeptInfo");
    }

    /** 点一行：改这一行所属科室（分组）的名称 */
    @Override
    public void onSwipeButtonClick(NewDepartVos.DataBean.ChildrenBean data) {
        for (int i = 0; i < datas.size(); i++) {
            // Finds the group whose children include the tapped row and edits that group's name,
            // passing the group's list index.
            if (datas.get(i).getChildren().contains(data)) {
                editorDialog.show(i, datas.get(i).getName());
                return;
            }
        }
    }

    @Override
    public void editor(String text, String id) {
        renameText = text;
        renameId = AbStrUtil.getNotNullInt(id);
        JSONObject obj = new JSONObject();
        put(obj, "id", renameId);
        put(obj, "deptName", text);
        request(RENAME, obj, "dept/updateDeptInfo");
    }

    /** 左滑按钮：启用/禁用或删除该病区（无病区的行为科室） */
    @Override
    protected void onDeletUnit(NewDepartVos.DataBean.ChildrenBean dept) {
        // A non-null ward id marks a ward row: its ward id is sent with type 2; otherwise the
        // department id is sent with type 1.
        boolean ward = dept.getWordDepartId() != null;
        int id = ward ? dept.getWordDepartId() : dept.getId();
        String toggle = dept.getState() == 0 ? "启用" : "禁用";
        new AlertDialog.Builder(this)
                .setTitle(AbStrUtil.strContactStr(dept.getWordName(), "-", dept.getName()))
                .setItems(new String[]{toggle, "删除"}, (d, which) -> {
                    JSONObject obj = new JSONObject();
                    put(obj, "id", id);
                    put(obj, "type", ward ? 2 : 1);
                    if (which == 0) {
                        // Flips the state: a row with state 0 shows "启用" and sends 1; any other
                        // state shows "禁用" and sends 0.
                        put(obj, "state", dept.getState() == 0 ? 1 : 0);
                        request(STATE, obj, "dept/updateDeptState");
                    } else {
                        request(DELETE, obj, "dept/deleteDeptInfo");
                    }
                })
                .show();
    }

    @Override
    public void forExperience(int type) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您的使用期限已到期，暂不能" + (type == 47 ? "添加" : "修改") + "单元，请联系客服开通正式版。")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void request(int code, JSONObject obj, String path) {
        showprocessdialog();
        MainBizImpl.getInstance().onComomReq(this, code, obj, path);
    }

    private static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent without that key.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucesss(int code, JSONObject result) {
        dismissdialog();
        if (code == LIST) {
            NewDepartVos vos = GsonUtils.JsonToObject(result.toString(), NewDepartVos.class);
            datas.clear();
            // Only the first top-level node's children are kept; an empty reply leaves the tree
            // empty.
            if (!ListUtils.isEmpty(vos.getData())) {
                datas.addAll(vos.getData().get(0).getChildren());
            }
            departlistAddWard();
            organizationAdapter.notifyDataSetChanged();
            expandListView();
            onSearchByKey();
        } else if (code == RENAME) {
            // Applies the kept name and id in place instead of reloading.
            onEdirtorSuc(1, renameId, renameText);
            organizationAdapter.notifyDataSetChanged();
        } else {
            // ADD, STATE and DELETE replies reload the whole tree from the server.
            getListData();
        }
    }
}
