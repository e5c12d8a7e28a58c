/*
 * Creates one unit per request, under an optional parent, and gathers the created units into a
 * list that goes back to the calling screen. The typed name goes out through MainBizImpl tagged
 * with ADD_SUC. The success callback appends the server's returned name and id to datas. When the
 * confirm button set needBack, it also finishes with datas as the result. The top back button also
 * returns datas with result code DepartSetActivity.ADD_DEPART. The caller therefore gets the list
 * it passed in plus every unit created on this screen.
 */
package com.zenbevia.acaide.hospital.organization;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.base.BaseCommonTopActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.vo.NewDepartVos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDepartActivity extends BaseCommonTopActivity implements View.OnClickListener, RequestInterface {
    EditText nameEdt;
    Button continue_btn, comfirm;
    TextView pNameTxt;
    /**
     * Request type tag passed to onComomReq; onRequestSucesss compares against it to recognise the
     * add reply.
     */
    static  final int ADD_SUC=0x1111;
    /**
     * Starts empty, or becomes the caller's "datas" extra in initView; each successful add appends
     * to it.
     */
    List<NewDepartVos.DataBean.ChildrenBean> datas = new ArrayList<>();
    /**
     * Set only when the intent has "pData"; addDepart repeats the same hasExtra test, so pdata is
     * non-null whenever it is read there.
     */
    NewDepartVos.DataBean.ChildrenBean pdata;
    @Override
    public void back() {
        finish();
    }

    @Override
    public String getTopTitle() {
        return "添加单元";
    }
    /**
     * False after "continue" (stay and add another), true after "confirm" (return after the
     * reply); read only in onRequestSucesss.
     */
    boolean needBack;
    @Override
    public void initView() {
        continue_btn = findView(R.id.continue_btn);
        continue_btn.setOnClickListener(this);
        comfirm = findView(R.id.comfirm);
        comfirm.setOnClickListener(this);
        pNameTxt = findView(R.id.parent_depart_name);
        nameEdt = findView(R.id.depart_name);
        if (getIntent().hasExtra("pData")) {
            pdata = (NewDepartVos.DataBean.ChildrenBean) getIntent().getSerializableExtra("pData");
            pNameTxt.setText(pdata.getName());
        } else {
            pNameTxt.setText(tools.getValue("hospital_name"));
        }
        if (getIntent().hasExtra("datas"))
            datas = (List) getIntent().getSerializableExtra("datas");
        // Back returns datas even when nothing was added, so the caller always receives a list
        // with ADD_DEPART.
        topView.onbackClick(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, DepartSetActivity.class);
                intent.putExtra("datas", (Serializable) datas);
                setResult(DepartSetActivity.ADD_DEPART, intent);
                finish();
            }
        });
    }

    @Override
    public void initBaseData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.hospital_add_depart_lay;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_btn:
                // Blank or whitespace-only names are rejected here. The request in addDepart sends
                // the untrimmed text.
                if (nameEdt.getText().toString().trim().length() > 0) {
                    needBack = false;
                    addDepart();
                } else {
                    ToastUtil.showMessage("单元名称不能为空");
                }
                break;
            case R.id.comfirm:
                if (nameEdt.getText().toString().trim().length() > 0) {
                    needBack = true;
                    addDepart();
                } else {
                    ToastUtil.showMessage("单元名称不能为空");
                }
                break;
        }
    }

    public void addDepart() {
        // The progress dialog opened here is closed by whichever of the three request callbacks
        // runs.
        showprocessdialog();
        JSONObject obj = new JSONObject();
        try {
            obj.put("deptName", nameEdt.getText().toString());
            obj.put("deptType", 1);
            obj.put("comId", tools.getValue("hospital"));
            if (getIntent().hasExtra("pData")) {
                obj.put("parentId", pdata.getId());
            } else {
                // Without a parent the unit is sent with parentId 0.
                obj.put("parentId", 0);
            }
            MainBizImpl.getInstance().onComomReq(this, ADD_SUC, obj, "dept/addDeptInfo");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSucesss(int type, JSONObject result) {
        dismissdialog();
        ToastUtil.showMessage("已发送！");
        // The "已发送" toast shows for any reply type, but only the ADD_SUC reply changes the list.
        if(type==ADD_SUC){
            // Clearing the field lets "continue" be used again right away; pressing it with "A"
            // and then "B" appends two entries to datas.
            nameEdt.post(new Runnable() {
                @Override
                public void run() {
                    nameEdt.setText("");
                }
            });
            NewDepartVos.DataBean.ChildrenBean children = new NewDepartVos.DataBean.ChildrenBean();
            // Name and id come from the reply's "data" object, not from the text typed in the
            // field.
            children.setName(result.optJSONObject("data").optString("deptName"));
            children.setId(result.optJSONObject("data").optInt("id"));
            datas.add(children);
            if (needBack) {
                Intent intent = new Intent(mcontext, DepartSetActivity.class);
                intent.putExtra("datas", (Serializable) datas);
                setResult(DepartSetActivity.ADD_DEPART, intent);
                finish();
            }
        }

    }

    @Override
    public void onRequestErro(String erro, int type) {
        ToastUtils.showToast(this, erro);
        dismissdialog();
    }

    @Override
    public void onRequestFail(int code) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
