/*
 * Loads the department selector's data. On construction it asks the server whether the current
 * user may use one tool, keeps the answer in isCheckTools and in Tools storage under
 * "isCheckTools", then builds a one-item list from the saved department and ward and passes it to
 * DataListener.ondataDepart. Success, error or failure on that request code all end in initData,
 * so the listener gets a list once the check is sent. Without a token no request goes out and
 * nothing is delivered. Later refeshData calls update that same first item in place.
 */
package com.zenbevia.acaide.main.fragment.model;

import android.view.View;

import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.Tools;
import com.zenbevia.work.report.PublicListener;
import com.zenbevia.work.report.model.TemplateDataBean;
import com.zenbevia.work.report.utils.ToolSeverUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartModel implements RequestInterface {

    private DataListener mListener;
    Tools tools;
    private List<CompanyBean> list;

    private ToolSeverUtils mUtils;
    boolean isCheckTools;
    /**
     * Request code for the permission check, 131073 (1024 × 128 + 1); the callbacks branch on it
     * to tell the check apart from other requests.
     */
    public final static int CHECK_TOOLS_PERMISSON = 1024 * 128 + 1;

    public DepartModel(DataListener mListener) {
        this.mListener = mListener;
        tools = MyAppliaction.getTools();
        mUtils = ToolSeverUtils.getInstace();
        // The check starts here, so isCheckTools stays false until a reply arrives, and the first
        // ondataDepart call waits for that reply.
        checkToolsPermisson();
    }

    public void onClickLisnter(View view) {

    }

    /**
     * Uses request code 1001 with the saved hospital value; onRequestSucesss has no case for 1001,
     * so a success only hides progress and ends the refresh.
     */
    public void getTaskDeptDetail(int deptid, String postIds) {
        mUtils.getTaskDeptDetail(1001, MyAppliaction.getTools().getValue("hospital"), deptid, null, postIds, this);
    }



    /*
     * 获取科室人员信息，并添加属性
     */
    public void getUserFordeptList() {
        mListener.showPro();
        // Code 1000 likewise has no success case; its errors and failures show a toast.
        mUtils.getUserFordeptList(1000, this);

    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject data) {
        mListener.dissmisPro();
        mListener.onRefreshComplete();
        switch (requestCode) {
            case CHECK_TOOLS_PERMISSON:
                isCheckTools = true;
                tools.putValue("isCheckTools",true);
                initData();
                break;
        }

    }

    @Override
    public void onRequestErro(String erromsg, int requestCode) {
        mListener.dissmisPro();
        mListener.onRefreshComplete();
        // An error on the permission check is treated as no permission and still builds the list;
        // errors on any other code are shown to the user.
        if (requestCode != CHECK_TOOLS_PERMISSON) {
            mListener.showToast(erromsg);
        }else {
            isCheckTools = false;
            tools.putValue("isCheckTools",false);
            initData();
        }

    }

    @Override
    public void onRequestFail(int requestCode) {
        mListener.dissmisPro();
        mListener.onRefreshComplete();
        if (requestCode != CHECK_TOOLS_PERMISSON) {
            mListener.showToast("亲,您的网络不顺畅哦!");
        }else {
            isCheckTools = false;
            tools.putValue("isCheckTools",false);
            initData();
        }
    }

    public void initData() {
        list = new ArrayList<>();

        CompanyBean mBean = new CompanyBean();

        // The saved department is used only when its id is above zero and its name is non-empty;
        // otherwise the list holds one empty CompanyBean, so the listener gets exactly one item
        // either way.
        if(tools.getValue_int("depart_save_id")>0 && !AbStrUtil.isEmpty(tools.getValue("depart_save_name")) ){
            mBean.setDeptName (tools.getValue("depart_save_name"));
            mBean.setDeptId( tools.getValue_int("depart_save_id"));
            mBean.setWardName (tools.getValue("ward_save_name"));
            mBean.setWardId( tools.getValue_int("ward_save_id"));
        }
        list.add(mBean);
        mListener.ondataDepart(list,isCheckTools);
    }
    public void checkToolsPermisson(){

        if (AbStrUtil.isEmpty(tools.getValue("token"))){
            isCheckTools = false;
        }else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("toolsShort", "PROBLEM_STANDING_BOOK");
                MainBizImpl.getInstance().onComomReq(this, CHECK_TOOLS_PERMISSON, obj,"tools/checkToolsPermisson");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    public void refeshData(){
        // Does nothing before initData has built the list; the listener is notified only when the
        // saved values pass the same check as in initData.
        if (ListUtils.isEmpty(list)) return;
        CompanyBean mBean = list.get(0);
        if(tools.getValue_int("depart_save_id")>0 && !AbStrUtil.isEmpty(tools.getValue("depart_save_name")) ){
            mBean.setDeptName (tools.getValue("depart_save_name"));
            mBean.setDeptId( tools.getValue_int("depart_save_id"));
            mBean.setWardName (tools.getValue("ward_save_name"));
            mBean.setWardId( tools.getValue_int("ward_save_id"));
            mListener.ondataDepart(list,isCheckTools);
        }
    }

    public List<CompanyBean> getList() {
        return list;
    }

    public void setList(List<CompanyBean> list) {
        this.list = list;
    }

    public interface DataListener extends PublicListener {

        void loadData(TemplateDataBean templateDataBean);

        void onRefreshComplete();

        void ondataDepart(List<CompanyBean> list, boolean isCheckTools);

    }
}
