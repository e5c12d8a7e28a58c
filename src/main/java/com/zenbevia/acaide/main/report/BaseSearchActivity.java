/*
 * Loads a hospital's department and ward tree from the server and flattens it into lists for
 * search screens. onCreate sets the layout, then setData reads the intent extras and sends one of
 * three requests tagged SUCESS. The reply comes back through onRequestSucesss, which takes the
 * first entry of "data", stores its children in groupList and calls the subclass's initDate.
 * getSonList turns a three-level department list into a flat list of wards or of ward users,
 * stamping each item with its ancestors' ids and names and with the hospital id and name read in
 * setData.
 */
package com.zenbevia.acaide.main.report;

import android.content.Intent;
import android.os.Bundle;

import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.work.report.model.ChrangeBean;
import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.utils.ToolSeverUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseSearchActivity extends BaseFragmentActivity implements RequestInterface {

    /**
     * Replaced with the first tree node's children on a successful load, not appended to.
     */
    public List<ChrangeBean.ChrangeChildren> groupList = new ArrayList<>();
    public List<ChrangeTwoChildren> autolist = new ArrayList<>();
    ToolSeverUtils utils;
    /**
     * This field and the ones below it are set only in setData, so they stay null or zero when the
     * intent has no "type" extra.
     */
    String where;
    int comId;
    String comName;
    String brandName;
    public boolean isRadio;
    /**
     * Request code sent with every call in setData, and the only code onRequestSucesss acts on.
     */
    public static final int SUCESS = 0X110;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs before initView so subclasses can read isRadio, where and brandName there; the tree
        // itself arrives later through initDate.
        setData();
        initView();
    }

    public void setData() {
        // Without a "type" extra no request is sent and no dialog is shown, so initDate is never
        // called and utils stays null.
        if (!getIntent().hasExtra("type")) return;
        Intent intent = getIntent();
        utils = ToolSeverUtils.getInstace();
        comId = AbStrUtil.getNotNullInt(MyAppliaction.getTools().getValue("hospital"));
        comName = AbStrUtil.getNotNullStr(MyAppliaction.getTools().getValue("hospital_name"));
        int type = intent.getIntExtra("type", 0);
        brandName = intent.getStringExtra("brandName");
        isRadio = intent.getBooleanExtra("isRadio", false);
        where = intent.getStringExtra("where");
        // Each of the three request callbacks dismisses this dialog.
        showprocessdialog();
        // Type 0 loads the ward tree for this hospital, type 3 uses the IM department list, and
        // any other value is forwarded, e.g. type 2 becomes getNewDepartMentList(1, null, 2, ...).
        if (type == 0) {
            utils.getWardTrees(comId,false, SUCESS, this);
        }else if (type == 3){
            utils.getNewDepartMentListIM(1, null, SUCESS, this);
        }else {
            utils.getNewDepartMentList(1, null,type, SUCESS, this);

        }
    }


    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDate();

    @Override
    public void onRequestErro(String result, int reqCode) {
        dismissdialog();
        ToastUtils.showToast(this, result);
    }

    public String getWhere() {
        return where;
    }

    @Override
    public void onRequestFail(int reqCode) {
        dismissdialog();
        ToastUtils.showToast(this,"亲,您的网络不顺畅哦!");
    }

    @Override
    public void onRequestSucesss(int reqCode, JSONObject result) {
        dismissdialog();
        // Replies with other codes only close the dialog.
        if (reqCode == SUCESS) {
            JSONArray array = result.optJSONArray("data");
            String str = array.toString();
            List<ChrangeBean> beanList = GsonUtils.getList(str,ChrangeBean.class);
            // Only the first bean is used; if the list or its children are empty, groupList keeps
            // its old contents and initDate is not called.
            ChrangeBean chrangeBean= ListUtils.isEmpty(beanList) ? null : beanList.get(0);
            if (chrangeBean != null && !ListUtils.isEmpty(chrangeBean.getChildren())) {
                groupList= chrangeBean.getChildren();
                initDate();
            }
        }
    }

    /**
     * Walks department, child and ward levels, skipping any node whose next list is empty. With
     * type "THREE" it returns the users of every ward, otherwise the wards themselves; e.g. one
     * child with two wards of three users each gives 6 items for "THREE" and 2 otherwise. Items
     * are the same objects as in the input, changed in place by the setters.
     */
    public List<ChrangeTwoChildren> getSonList(List<ChrangeTwoChildren> departlist,String type) {
        List<ChrangeTwoChildren> childList = new ArrayList<>();
        for (ChrangeTwoChildren depart : departlist) {
            if (!ListUtils.isEmpty(depart.getChildren())) {
                for (ChrangeTwoChildren chrangeTwoChildren : depart.getChildren()) {
                    if (!ListUtils.isEmpty(chrangeTwoChildren.getWards())) {
                        for (ChrangeTwoChildren ward : chrangeTwoChildren.getWards()) {
                            if (!type.equals("THREE")){//只到二级科室
                                ward.setTYPE("TWO");
                                // Dept fields come from the middle node and quick fields from the
                                // top node; the branch id is the top node's pId, while the branch
                                // name comes from the intent.
                                ward.setDeptName(chrangeTwoChildren.getName());
                                ward.setDeptId(chrangeTwoChildren.getId());
                                ward.setUnitId(ward.getId());//病区ID
                                ward.setQuickId(depart.getId());
                                ward.setQuickName(depart.getName());
                                ward.setpId(chrangeTwoChildren.getpId());
                                ward.setBranchId(depart.getpId());
                                ward.setBranchName(brandName);
                                ward.setComId(comId);
                                ward.setComName(comName);
                                ward.setUnitName(ward.getInpatientArea());
                                childList.add(ward);
                            }else {
                                if (!ListUtils.isEmpty(ward.getUserList())) {
                                    for (ChrangeTwoChildren wardbean :ward.getUserList()) {
                                        wardbean.setTYPE("THREE");
                                        wardbean.setDeptName(chrangeTwoChildren.getName());
                                        wardbean.setDeptId(chrangeTwoChildren.getId());
                                        wardbean.setUnitId(ward.getId());//病区ID
                                        wardbean.setQuickId(depart.getId());
                                        wardbean.setQuickName(depart.getName());
                                        // A user's pId is its ward's id, whereas a ward item takes
                                        // the middle node's pId.
                                        wardbean.setpId(ward.getId());
                                        wardbean.setBranchId(depart.getpId());
                                        wardbean.setBranchName(brandName);
                                        wardbean.setComId(comId);
                                        wardbean.setUserId(wardbean.getId());
                                        wardbean.setComName(comName);
                                        wardbean.setUnitName(ward.getInpatientArea());
                                        childList.add(wardbean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return childList;
    }

}
