/*
 * Shows the details of one problem record whose id comes from the "id" intent extra. onCreate
 * binds the views, sets the listeners and requests the detail through ToolSeverUtils. On success,
 * the "data" object is parsed into bean and initView fills the history list, the source lines, the
 * problem and suggestion text, the state label and the read-only attachments. Tapping a history
 * row opens a screen chosen by the row's bizType. The top-right button opens MoreDataActivity with
 * a tools id taken from bean. bean stays null until the detail response arrives.
 */
package com.zenbevia.work.problemBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.adapter.ImagWithAddAdapter;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.EditTextSheet;
import com.zenbevia.view.UpImaAttachmentsView;
import com.zenbevia.vo.ProblemDataXhVo;
import com.zenbevia.web.WorkWebActivity;
import com.zenbevia.work.checklist.MoreDataActivity;
import com.zenbevia.work.handwash.report.ReportWebViewDemo;
import com.zenbevia.work.problemBook.adapter.ItemNameAdapter;
import com.zenbevia.work.problemBook.adapter.SourceAdapter;
import com.zenbevia.work.problemBook.bean.DetailBean;
import com.zenbevia.work.problemBook.bean.DetailHistoryRecord;
import com.zenbevia.work.problemBook.bean.DetailSourceInfo;
import com.zenbevia.work.problems_xh.ProblemProgressXHAcivity;
import com.zenbevia.work.report.utils.ToolSeverUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BookDetailActivity extends BaseActivity implements RequestInterface {


    /**
     * Request code sent with the detail request and matched in onRequestSucesss.
     */
    public static final int PROBLEM_DETAIL_RESPONSE_SUCCE = 110;
    private ToolSeverUtils mUtils;
    private ListView listView;
    ItemNameAdapter adapter;
    TextView tvSource;
    TextView tvDepart;
    TextView tvTypename;
    LinearLayout llSource;
    CommonTopView commonTopView;
    UpImaAttachmentsView imageView;
    EditTextSheet tvSuggest;
    EditTextSheet tvExistAnswer;
    TextView tv_type, tvIndexName;
    SourceAdapter sourceAdapter;
    /**
     * Filled only by onRequestSucesss; initView and the click listeners read it afterwards.
     */
    DetailBean bean;
    private ListView lvSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_detail_activity);
        listView = findView(R.id.listview);
        tvTypename = findView(R.id.tv_typename);
        tv_type = findView(R.id.tv_type);
        lvSource = findView(R.id.lv_source);
        tvExistAnswer = findView(R.id.tv_exist_answer);
        tvSuggest = findView(R.id.tv_suggest);
        imageView = findView(R.id.uploadlog);
        commonTopView = findView(R.id.commontopview);
        tvSource = findView(R.id.tv_source);
        tvIndexName = findView(R.id.tv_indexName);
        llSource = findView(R.id.ll_source);
        tvDepart = findView(R.id.tv_depart);
        mUtils = ToolSeverUtils.getInstace();
        commonTopView.setRigtext("找资料");
        commonTopView.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                R.drawable.iv_shousuo), null, null, null);
        commonTopView.init(BookDetailActivity.this);
        commonTopView.onRightClick(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> sign = AbViewUtil.getMapSign();
                MobclickAgent.onEvent(BookDetailActivity.this, "Um_Event_PdcaFindData", sign);
                Intent intent = new Intent(BookDetailActivity.this, MoreDataActivity.class);
                // Uses the loaded record's toolsId when bean exists and the id is positive;
                // otherwise it sends the fixed id 400341.
                intent.putExtra("toolsId", bean != null && bean.getToolsId() > 0 ? bean.getToolsId() : 400341);
                startActivity(intent);
            }
        });
        commonTopView.setRightColor(this, R.color.top_color);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position indexes bean.getHistoryRecord(), the same list given to
                // ItemNameAdapter in initView, so each row maps to its record.
                DetailHistoryRecord item = bean.getHistoryRecord().get(i);
                // bizType 2 opens a tool detail page, 1 opens the hand report web view, and 3
                // opens the progress screen; any other value does nothing.
                switch (item.getBizType()) {
                    case 2:
                        goDetails(item);
                        break;
                    case 1:
                        Intent intent = new Intent(BookDetailActivity.this, ReportWebViewDemo.class);
                        intent.putExtra("url", WebUrl.HAND_REPORT_URL);
                        intent.putExtra("id", item.getResultId() + "");
                        intent.putExtra("toolsId", 400340);
                        intent.putExtra("superState", AbStrUtil.getNotNullStr(item.getSuperState()));
                        startActivity(intent);
                        break;
                    case 3:
                        // The value object carries only the history record's result id.
                        ProblemDataXhVo vo = new ProblemDataXhVo();
                        intent = new Intent(BookDetailActivity.this, ProblemProgressXHAcivity.class);
                        vo.setId(bean.getHistoryRecord().get(i).getResultId());
                        intent.putExtra("data", vo);
                        startActivity(intent);
                        break;
                }


            }
        });
        showprocessdialog();
        // Falls back to id 0 when the intent has no "id" extra.
        mUtils.getProblemDetailResponse(getIntent().getIntExtra("id", 0), PROBLEM_DETAIL_RESPONSE_SUCCE, this);
    }

    /**
     * 跳转详情
     */
    public void goDetails(DetailHistoryRecord item) {
        // Records with tool code "HJWB" open HJWB_DETAILS_KS in WebMainActivity with the session
        // token and task state in the query. All other records open TASK_LIST in WorkWebActivity
        // with entry-prefixed keys.
        if (AbStrUtil.getNotNullStr(item.getToolsCode()).equals("HJWB")) {
            Map<String, String> maps = new HashMap<>();
            // Numeric ids are turned into strings by concatenating them with "".
            maps.put("indexLibId",item.getIndexLibId()+"");
            maps.put("resultId",item.getResultId()+"");
            maps.put("isShowReturn","true");
            maps.put("pathBack","0");
            maps.put("comId", tools.getValue("hospital"));
            maps.put("token", tools.getValue("token"));
            maps.put("toolsId", item.getToolsId()+"");
            maps.put("userId", tools.getValue("user_id"));
            maps.put("taskState", String.valueOf(item.getTaskState() ));
            String url = AbStrUtil.getUrl(WebUrl.HJWB_DETAILS_KS, maps,
                    false);
            Intent intent = new Intent(this, WebMainActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Map<String, String> maps = new HashMap<>();
            maps.put("entryIndexLibId", item.getIndexLibId() + "");
            maps.put("entryResultId", item.getResultId() + "");
            maps.put("entryComId", tools.getValue("hospital"));
            maps.put("entryUserId", tools.getValue("user_id"));
            // The executor is sent under the key "dataId".
            maps.put("dataId", item.getExecutor() + "");
            String url = AbStrUtil.getUrl(WebUrl.TASK_LIST, maps,
                    false);
            Intent intent = new Intent(this, WorkWebActivity.class);
            // The tool code and tools id go both into the URL parameters and into extras for
            // WorkWebActivity.
            intent.putExtra("toolCode", item.getToolsCode());
            intent.putExtra("toolsId", item.getToolsId());
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject dataObj) {
        dismissdialog();
        // Only the detail request code is handled; any other code just dismisses the dialog.
        switch (requestCode) {
            case PROBLEM_DETAIL_RESPONSE_SUCCE:
                // Views are filled only after bean is parsed, because initView reads bean
                // directly.
                bean = GsonUtils.JsonToObject(dataObj.optJSONObject("data").toString(), DetailBean.class);
                initView();
                break;
        }
    }

    private void initView() {
        adapter = new ItemNameAdapter(this, bean.getHistoryRecord());
        listView.setAdapter(adapter);
        // Builds up to three labelled source lines, adding each only when its name is non-empty.
        // For example, with a table name and an entry name but no item name, the list shows two
        // lines. The top background differs depending on whether source info exists.
        if (bean.getSourceInfo() != null) {
            lvSource.setVisibility(View.VISIBLE);
            DetailSourceInfo source = bean.getSourceInfo();
            List<String> names = new ArrayList<>();
            if (!AbStrUtil.isEmpty(source.getIndexOneName())) {
                names.add("【表】" + source.getIndexOneName());
            }
            if (!AbStrUtil.isEmpty(source.getIndexName())) {
                names.add("【项】" + source.getIndexName());
            }
            if (!AbStrUtil.isEmpty(source.getEntryName())) {
                names.add("【条目】" + source.getEntryName());
            }
            sourceAdapter = new SourceAdapter(this, names);
            lvSource.setAdapter(sourceAdapter);
            llSource.setBackgroundResource(R.drawable.ll_bg_top);
        } else {
            llSource.setBackgroundResource(R.drawable.ll_bg_top_nol);
        }
        // Both text sheets are disabled so they only display text, and each is made visible only
        // when its text is non-empty.
        tvSuggest.setEnabled(false);
        tvExistAnswer.setEnabled(false);
        if (!AbStrUtil.isEmpty(bean.getProblem())) {
            tvExistAnswer.setVisibility(View.VISIBLE);
            tvExistAnswer.setText(bean.getProblem());
        }
        if (!AbStrUtil.isEmpty(bean.getSuggest())) {
            tvSuggest.setVisibility(View.VISIBLE);
            tvSuggest.setText(bean.getSuggest());
        }
        tvDepart.setText(bean.getWardName());
        tvSource.setText(bean.getBizTypeName());
        if (!AbStrUtil.isEmpty(bean.getIndexOneName())) {
            tvIndexName.setText(bean.getIndexOneName());
        }
        tv_type.setText(bean.getAnswerSubTypeName());
        // pdcaState 1 shows "待改进" in red; any other value shows "已加入督导本" in green.
        tvTypename.setText(bean.getPdcaState()==1?"待改进":"已加入督导本");
        tvTypename.setTextColor(ContextCompat.getColor(this,bean.getPdcaState()==1?R.color.color_F05757:R.color.green_deep));
        // Attachments appear only when files exist. The preview callback forwards to perView,
        // while the delete and add callbacks are empty.
        if (!ListUtils.isEmpty(bean.getFiles())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setAdapter(bean.getFiles(), new ImagWithAddAdapter.AdapterInter() {
                @Override
                public void onPerView(List<LocalMedia> list, int position) {
                    perView(list, position);
                }

                @Override
                public void onDelet(int position) {

                }

                @Override
                public void onAddPhoto(int position) {

                }
            });
            imageView.setAdapterEnable(false);//禁止删除
        }
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        // The server's message is shown as a toast; neither this handler nor onRequestFail retries
        // the request.
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        // A failure shows a fixed network-problem message instead of a server text.
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
