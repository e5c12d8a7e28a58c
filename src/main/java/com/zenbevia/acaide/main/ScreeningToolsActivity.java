/*
 * Provides a filter screen for choosing supervision tools, keeping all choices in one
 * SearchManageBean that is finally handed back to the caller. If the launching intent carries a
 * bean under "data", that bean is restored and the selected-tool count is shown. Otherwise the
 * server is queried and its response replaces the bean. Tapping the tool field opens
 * HomeToolActivity with the current selection. Its result is stored both as ToolBean objects and
 * as integer ids. Confirm returns the bean with RESULT_OK, and reset empties both lists.
 */
package com.zenbevia.acaide.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.NewDepartVos;
import com.zenbevia.work.report.model.SearchManageBean;
import com.zenbevia.work.report.model.ToolBean;
import com.zenbevia.work.report.view.HomeToolActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScreeningToolsActivity extends BaseFragmentActivity implements View.OnClickListener, RequestInterface {
    public static final int IS_RADIO_NUMBER_SEL = 0x110;
    /**
     * 得到分类数据
     */
    private static final int SUCESS = 0x200;
    String comID;
    Button tooltypeTxt;
    TextView resetBtn;
    TextView comfirmBtn;
    int showHand;
    /**
     * Request code for the HomeToolActivity picker, checked in onActivityResult.
     */
    private static final int SUPERVISORY_TOOLS = 3;
    /**
     * Starts empty and is later replaced, either by the caller's bean or by the server response,
     * so other code should not hold an older reference to it.
     */
    SearchManageBean searchManageBean = new SearchManageBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screening_tools_layout);
        setViews();
    }

    private void setViews() {
        comID = tools.getValue("hospital");
        tooltypeTxt = findView(R.id.tooltype_txt);
        tooltypeTxt.setOnClickListener(this);
        CommonTopView commonTopView = findView(R.id.commontopview);
        commonTopView.init(this);
        resetBtn = findView(R.id.resetBtn);
        resetBtn.setOnClickListener(this);
        comfirmBtn = findView(R.id.comfirmBtn);
        comfirmBtn.setOnClickListener(this);
        // Not used here except to pass it on unchanged to HomeToolActivity.
        showHand = getIntent().getIntExtra("showHand", 0);
        // A bean passed in by the caller skips the server query entirely. For example, a bean
        // holding three ids shows a count of 3.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("data") != null) {
            searchManageBean = (SearchManageBean) getIntent().getExtras().getSerializable("data");
            if (!ListUtils.isEmpty(searchManageBean.getIndexLibIdList())) {
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibIdList())) {
                    tooltypeTxt.setText("已选择" + searchManageBean.getIndexLibIdList().size() + "个督查工具");
                } else {
                    tooltypeTxt.setText("");
                }
            } else {
                tooltypeTxt.setText("");
            }
        } else {
            queryLabelTypeAndSupervisionType();
        }
    }

    /**
     * 查询标签类型和督查类型
     */
    public void queryLabelTypeAndSupervisionType() {
        showprocessdialog();
        JSONObject object = new JSONObject();
        // Sends an empty JSON body. The progress dialog shown above is dismissed in each of the
        // three request callbacks.
        MainBizImpl.getInstance().onComomReq(this, SUCESS,
                object, "reportApply/queryLabelTypeAndSupervisionType");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comfirmBtn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same "data" key that setViews reads, so launching this screen again
                // with the returned bean restores the selection.
                bundle.putSerializable("data", searchManageBean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tooltype_txt:
                Intent homeTool = new Intent(this, HomeToolActivity.class);
                homeTool.putExtra("showHand", showHand);
                Bundle data = new Bundle();
                // A selection is passed as "selList" only when it is non-empty, so the picker can
                // preselect it.
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibId())) {
                    data.putSerializable("selList", (Serializable) searchManageBean.getIndexLibId());
                }
                homeTool.putExtras(data);
                startActivityForResult(homeTool, SUPERVISORY_TOOLS);
                break;
            case R.id.resetBtn:
                // Both lists are cleared in place. The bean object itself is kept and is still
                // returned by confirm.
                tooltypeTxt.setText("");
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibIdList())) {
                    searchManageBean.getIndexLibIdList().clear();
                }
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibId())) {
                    searchManageBean.getIndexLibId().clear();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SUPERVISORY_TOOLS && resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            List<ToolBean> selList = (List<ToolBean>) extras.getSerializable("selList");
            // Builds the id list alongside the ToolBean list. For example, tools with ids "4" and
            // "9" give [4, 9].
            List<Integer> indexLibIdList = new ArrayList<>();
            for (ToolBean bean : selList) {
                indexLibIdList.add(AbStrUtil.getNotNullInt(bean.getId()));
            }
            if (!ListUtils.isEmpty(selList)) {
                tooltypeTxt.setText("已选择" + selList.size() + "个督查工具");
            } else {
                tooltypeTxt.setText("");
            }
            searchManageBean.setIndexLibIdList(indexLibIdList);
            searchManageBean.setIndexLibId(selList);
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        switch (requestCode) {
            case SUCESS:
                // The response's data object replaces the whole bean, so any earlier selection is
                // discarded.
                searchManageBean = GsonUtils.JsonToObject(result.optJSONObject("data").toString(), SearchManageBean.class);
                break;
        }
    }

    @Override
    public void onRequestErro(String msg, int code) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }

    /**
     * Returns a new list and leaves the input unchanged. Because && binds tighter than ||, a bean
     * is kept when isHandle is true, or when isSelected() is 1 and getWordDepartId() is non-null.
     * For example, with isHandle false, a selected bean with a null id is dropped.
     */
    public List<NewDepartVos.DataBean.ChildrenBean> toJson(List<NewDepartVos.DataBean.ChildrenBean> list, boolean isHandle) {
        List<NewDepartVos.DataBean.ChildrenBean> array = new ArrayList<>();
        for (NewDepartVos.DataBean.ChildrenBean bean : list) {
            if (bean.isSelected() == 1 && bean.getWordDepartId() != null || isHandle) {
                array.add(bean);
            }
        }
        return array;
    }
}
