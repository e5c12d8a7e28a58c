/*
 * Read-only PDCA problem screen. onCreate sets up a RecyclerView with an AnswerAdapter and posts
 * the id of the ProblemDataXhVo passed as "data" to pdcaFlow/getPdcaFlowDetail. On success the
 * reply becomes a header, three fixed rows and the problem list, and all of them go to the adapter
 * in one setDataSource call. The adapter reports events through the listener methods at the end,
 * and only media preview does anything.
 */
package com.zenbevia.work.problems_xh;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.BasicInformationBean;
import com.zenbevia.vo.ProblemDataXhVo;
import com.zenbevia.vo.ProblemMapsVo;
import com.zenbevia.work.problems_xh.adapter.AnswerAdapter;
import com.zenbevia.work.problems_xh.adapter.bean.ContentBean;
import com.zenbevia.work.problems_xh.adapter.bean.ForefrontBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * PDCA 督导本问题的进度（只读）：extra "data"（ProblemDataXhVo）的 id 向服务器取详情，
 * 用 AnswerAdapter 列出基本信息、整改人与期限、是否需负责人确认、各个问题
 */
public class ProblemProgressXHAcivity extends BaseActivity implements RequestInterface, AnswerAdapter.PivListener {
    private AnswerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_progress_xh_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("督导本");
        RecyclerView recyclerView = findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the request is sent, so the success callback always has an adapter to
        // fill.
        adapter = new AnswerAdapter(this, this, null, false, false, true);
        recyclerView.setAdapter(adapter);
        // Precondition: the starter must put a ProblemDataXhVo under "data"; its id is read at
        // once.
        ProblemDataXhVo vo = (ProblemDataXhVo) getIntent().getSerializableExtra("data");
        showprocessdialog();
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", vo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, 1, obj, "pdcaFlow/getPdcaFlowDetail");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        JSONObject data = result.optJSONObject("data");
        // basicInfo and problemMaps arrive as JSON text, and GsonUtils parses them into typed
        // lists.
        ForefrontBean head = new ForefrontBean(data.optString("title"), GsonUtils.getList(data.optString("basicInfo"), BasicInformationBean.class));
        List<ContentBean> contents = new ArrayList<>();
        // Both rows are built disabled; the second argument goes to the row's hint.
        contents.add(new ContentBean("指定整改人", "未指定", data.optString("reformUserName"), false, false));
        contents.add(new ContentBean("整改期限", "未设置", data.optString("deadline"), false, false));
        // The row made of empty strings is the confirm switch; it is checked only when needConfirm
        // is 1, and a missing key reads as 0, so it is unchecked.
        contents.add(new ContentBean("", "", "", false, data.optInt("needConfirm") == 1));
        adapter.setDataSource(GsonUtils.getList(data.optString("problemMaps"), ProblemMapsVo.class), head, contents, null);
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
     * Only media preview is served; it passes the tapped media list and its index on to perView.
     */
    @Override
    public void onAdapterPerView(int mposition, ProblemMapsVo vo, List<LocalMedia> localMedias, int position) {
        perView(localMedias, position);
    }

    // 只读：不能删除、改类型、回复或加图
    @Override
    public void onDelet(ProblemMapsVo vo, int position) {
    }

    @Override
    public void onAnswerData(ProblemMapsVo vo, int position) {
    }

    @Override
    public void problemType(ProblemMapsVo vo, int position, boolean more, boolean isEndle) {
    }

    @Override
    public void onAdapterDelet(int position, ProblemMapsVo vo, int posi) {
    }

    @Override
    public void onAdapterAddPhoto(int position, ProblemMapsVo vo, int type) {
    }
}
