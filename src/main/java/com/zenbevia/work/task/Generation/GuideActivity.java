/*
 * Lets the user split the unmet check entries passed in through the intent into supervision books,
 * move entries between books by dragging, and submit each book as one problem record. getData
 * parses the entries into cList and seeds one book header in mList. An entry belongs to the book
 * whose oneNumber equals its own. On submit, doCommit merges each book's entries into one bean
 * through getTreeBean and asks for confirmation. It then creates the problems one by one on a pool
 * thread and opens a page chosen by how many were created, while myHandler handles the
 * dialog-dismiss and resubmit messages.
 */
package com.zenbevia.work.task.Generation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.base.MyHandler;
import com.zenbevia.dialog.BottomMenuDialog;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.EventManager;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ThreadPoolUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.ProblemDataVo;
import com.zenbevia.vo.ProblemDataXhVo;
import com.zenbevia.vo.ProblemMapsVo;
import com.zenbevia.vo.TreeBean;
import com.zenbevia.work.problems.ProblemDetailDialog;
import com.zenbevia.work.problems.ProblemProgressAcivity;
import com.zenbevia.work.problems.ProblemSeverUtils;
import com.zenbevia.work.problems.SupervisorHomeActivity;
import com.zenbevia.work.problems_xh.ProblemProgressXHAcivity;
import com.zenbevia.work.problems_xh.SupervisorHomeXHActivity;
import com.zenbevia.work.task.Drag.DragNDropAdapter;
import com.zenbevia.work.task.Drag.ItemDragHelperCallback;
import com.zenbevia.work.task.Drag.OnDeleteLister;
import com.zenbevia.work.task.Drag.OnRecyclerItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将未达成条目分组生成督导本并提交。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener, RequestInterface, ProblemSeverUtils.RequestInter {
    CommonTopView topView;
    TextView tvAddSuper;
    RecyclerView dndListView;
    ImageView iv_help;
    Button next;
    DragNDropAdapter mAdapter;
    /**
     * Last oneNumber handed to a book header; it only grows, so a newly added book never reuses
     * the number of one that was deleted.
     */
    int superviseSerial = 0;
    /**
     * Book headers in creation order; their size enforces MAX_SUPER, and their oneNumbers drive
     * the merge in doCommit.
     */
    List<TreeBean> mList = new ArrayList<>();
    /**
     * Rows handed to the adapter; it starts with the headers in mList, and each added header is
     * appended here as well.
     */
    List<TreeBean> groupList = new ArrayList<>();
    /**
     * Unmet entries parsed from the intent; each is matched to a book through its oneNumber.
     */
    List<TreeBean> cList = new ArrayList<>();
    /**
     * Merged beans for the current commit, rebuilt from scratch on every doCommit call.
     */
    List<TreeBean> dList = new ArrayList<>();
    private static final int COMMIT = 274;
    public static final int SHOW_TIPS = 275;
    private static final int DISS_MISS_DIALOG = 276;
    private static final int MAX_SUPER = 3;
    /**
     * Holds "toolCode,toolName,toolsId", used to open the supervisor home after a multi-book
     * commit.
     */
    private String str;
    private ItemTouchHelper itemTouchHelper;

    public static final int MODE_SUCCES = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: getData fills mList and cList, initView creates the detail
        // dialog, and only then does initData hand the lists to the adapter whose callbacks use
        // that dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        getData();
        initView();
        initData();
    }


    private void initData() {
        dndListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //给DndListView添加数据，展示
        groupList.addAll(mList);
        mAdapter = new DragNDropAdapter(GuideActivity.this, groupList, cList, new OnDeleteLister() {
            @Override
            public void onDeleteMList(TreeBean bean) {
                // A header deleted in the adapter also leaves mList, so it is not counted against
                // MAX_SUPER and is not merged on commit.
                mList.remove(bean);
            }


            @Override
            public void onItemClick(TreeBean data) {
                showProblemDetailDialog(data);
            }
        });

        dndListView.setAdapter(mAdapter);

        // Drag is not started by touch alone; the long-press listener below calls startDrag
        // explicitly.
        itemTouchHelper = new ItemTouchHelper(new ItemDragHelperCallback(mAdapter));
        itemTouchHelper.attachToRecyclerView(dndListView);

        dndListView.addOnItemTouchListener(new OnRecyclerItemClickListener(dndListView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //视图类型不为1的item才执行拖拽
                if (vh.getItemViewType() != 1) {
                    itemTouchHelper.startDrag(vh);

                    //获取系统震动服务//震动70毫秒
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                }
            }
        });
    }


    ProblemDetailDialog problemDetailDialog;
    BottomMenuDialog mBottomMenuDialog;

    private void showProblemDetailDialog(TreeBean item) {
        // The dialog is shown first and filled afterwards with the tapped entry.
        problemDetailDialog.show();
        problemDetailDialog.setData(item);
    }

    private void initView() {
        dndListView = findView(R.id.list_view_customizer);
        tvAddSuper = findView(R.id.tv_add_super);
        topView = findView(R.id.topView);
        iv_help = findView(R.id.iv_help);
        next = findView(R.id.next);
        next.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        topView.setLeftClick(this);
        tvAddSuper.setOnClickListener(this);
        findViewById(R.id.iv_isvisition).setOnClickListener(this);
        problemDetailDialog = new ProblemDetailDialog(mcontext);
    }

    private void getData() {
        String strJson = getIntent().getStringExtra("json");
        try {
            JSONObject json = new JSONObject(strJson);
            JSONArray array = json.optJSONArray("data");
            cList = GsonUtils.getList(array.toString(), TreeBean.class);
            // Joins three fields with commas; the commit path later splits this string to recover
            // the code and the id.
            str = json.optString("toolCode") + "," + json.optString("toolName") + "," + json.optString("toolsId");
            TreeBean treeBean = new TreeBean();
            // The first book starts with oneNumber 0, the initial superviseSerial, so entries
            // already carrying 0 fall into it.
            treeBean.setIndex2Name(" 督导本1");
            treeBean.setOneNumber(superviseSerial);
            treeBean.setType(1);
            mList.add(treeBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_add_super:
                // The cap counts live headers, so after a deletion another book can be added
                // again.
                if (mList.size() >= MAX_SUPER) {
                    showWelcomedialog(GuideActivity.this, "温馨提示", "对不起，每次新增最多" + MAX_SUPER + "个", "", null);

                    return;

                }
                // Example: books 0, 1 and 2 exist and book 1 is deleted; the next add gets
                // oneNumber 3, and the renumbering loop names the books 1 to 3 in order while
                // their oneNumbers stay 0, 2 and 3.
                superviseSerial = superviseSerial + 1;
                TreeBean treeBean = new TreeBean();
                treeBean.setOneNumber(superviseSerial);
                treeBean.setType(1);
                mList.add(treeBean);

                // Display names are rewritten from list position on every add, so they stay
                // consecutive after deletions.
                int i = 1;
                for (TreeBean bean : mList) {
                    bean.setIndex2Name(" " + "督导本" + i);
                    i++;

                }
                groupList.add(treeBean);
                mAdapter.notifyDataSetChanged();

                DyUtils.dismissDialog();
                break;
            case R.id.next:
                // Passing "1" marks every merged bean as a confirmed submit.
                doCommit("1");
                break;
            case R.id.iv_help:
                showWelcomedialog(this, "温馨提示", "1、问题若太多，生成多个督导本便于问题跟进\n2、如有多个督导本，长按   选中某个问题后,可拖拽至某个督导本中", "知道了！", null);


                break;
            case R.id.iv_isvisition:
                findViewById(R.id.ll_diversions).setVisibility(View.GONE);

                break;
        }
    }

    private void doCommit(String isConfirm) {
        // Without any book header there is nothing to merge the entries into.
        if (ListUtils.isEmpty(mList)) {
            ToastUtils.showToast(this, "请返回重新选择未达成条件生成督导本!");
            return;
        }
        dList.clear();
        for (int i = 0; i < mList.size(); i++) {
            TreeBean bean = getTreeBean(mList.get(i).getOneNumber());
            if (bean != null) {
                // An empty flag, as sent by the COMMIT message, leaves each bean's existing
                // confirm value unchanged.
                if (!TextUtils.isEmpty(isConfirm)) {
                    bean.setIsConfirmSubmit(isConfirm);
                }

                // Books that received no entries return null and are left out, so the dialog's
                // book count can be lower than the number of headers.
                dList.add(bean);
            }
        }
        // The entry count is the whole of cList, whether or not every entry sits in a book that is
        // submitted.
        DyUtils.showFirstDialog(GuideActivity.this, new StringBuffer().append("本次共生成").append(dList.size()).append("个督导本，包含").append(cList.size()).append("个未达成条目,确认提交？").toString(), "取消", "确认提交", new FristDialog.ButtomClick() {
            @Override
            public void onLeftLienster() {
                DyUtils.dismissDialog();
            }


            @Override
            public void onRightLienster() {
                showCaclebleDialog();
                DyUtils.dismissDialog();
                // The worker walks its own copy: a new commit may refill dList meanwhile.
                List<TreeBean> beans = new ArrayList<>(dList);
                ThreadPoolUtil.getInstant().execute(() -> {
                    long problemId = 0;
                    int count = 0;
                    try {

                        for (int i = 0; i < beans.size(); i++) {
                            // In the isPdcaVersion branch the merged text and pictures are wrapped
                            // as a single ProblemMapsVo, and the problem goes to the addPdcaFlowV2
                            // route.
                            if(tools.getValue_int("isPdcaVersion")==1){
                                TreeBean treeBean = beans.get(i);
                                List<ProblemMapsVo> list = new ArrayList<>();
                                ProblemMapsVo problemMapsVo = new ProblemMapsVo();
                                problemMapsVo.setExistProblem(treeBean.getExistAnswer());
                                problemMapsVo.setSuggest(treeBean.getSuggest());
                                problemMapsVo.setAnswerAttachmentList(treeBean.getAnswerAttachmentList());
                                list.add(problemMapsVo);
                                treeBean.setProblemMaps(list);
                                problemId = ProblemSeverUtils.getInstace().creatProblems(treeBean, "pdcaFlow/addPdcaFlowV2");

                            }else {
                                problemId = ProblemSeverUtils.getInstace().creatProblems(beans.get(i)).getId();
                            }

                            // Creation stops at the first non-positive id, so count is the number
                            // of books created before the first failure.
                            if (problemId > 0) {
                                count++;
                            } else {
                                break;
                            }
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    } finally {
                        // 无论提交成功与否，都按已创建的数量跳转
                        myHandler.sendEmptyMessage(DISS_MISS_DIALOG);
                        if (count <= 0) {
                            runOnUiThread(() -> ToastUtils.showToast(GuideActivity.this, "亲，您的网络不顺畅哦！"));
                            return;
                        }
                        String tip = "已加入" + count + "个督导本，待发送";
                        runOnUiThread(() -> ToastUtil.showMessage(tip));
                        // With exactly one book created, the progress page for problemId opens,
                        // using the activity class for the current version.
                        if (count == 1) {
                            if (tools.getValue_int("isPdcaVersion") == 1) {
                                ProblemDataXhVo data = new ProblemDataXhVo();
                                Intent intent = new Intent(mcontext, ProblemProgressXHAcivity.class);
                                data.setId(problemId);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mcontext, ProblemProgressAcivity.class);
                                ProblemDataVo data = new ProblemDataVo();
                                data.setId(problemId);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent ;
                            if (tools.getValue_int("isPdcaVersion")==1){
                                intent = new Intent(mcontext, SupervisorHomeXHActivity.class);
                            }else {
                                intent = new Intent(mcontext, SupervisorHomeActivity.class);
                            }
                            // str is "toolCode,toolName,toolsId"; the name may hold commas.
                            String[] tool = str.split(",");
                            // Example: "A01,Tool,X,42" splits into four parts, so toolCode is
                            // "A01" and toolsId is read from "42".
                            intent.putExtra("toolsId", AbStrUtil.getNotNullInt(tool[tool.length - 1]));
                            intent.putExtra("toolCode", tool[0]);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);

                        }
                        // This screen closes after any commit that created at least one book, and
                        // the "finish_activity" event is then broadcast.
                        finish();

                        EventManager.getInstance().notify("", "finish_activity");
                    }

                });
            }
        });

    }


    /**
     * Takes a book's oneNumber, not a list index, and merges every cList entry carrying that
     * number into one new bean.
     */
    private TreeBean getTreeBean(int position) {
        StringBuilder ans = new StringBuilder();
        StringBuilder resultId = new StringBuilder();
        StringBuilder suggest = new StringBuilder();
        List<LocalMedia> medias = new ArrayList<>();
        TreeBean first = null;

        for (TreeBean bean : cList) {
            if (bean.getOneNumber() == position) {
                if (first == null) first = bean;
                // Example: prefix "1.", name "A<br>B" and existing problem "x" append
                // "1.AB【未达标】存在问题:x" and a newline.
                ans.append(bean.getPrefixCode());
                ans.append(bean.getEntryName().replaceAll("<br>", ""));
                ans.append("【未达标】");
                if (!AbStrUtil.isEmpty(bean.getExistAnswer())) {
                    ans.append("存在问题:");
                    ans.append(bean.getExistAnswer());
                }
                ans.append("\n");
                // A trailing comma follows each id, so resultId is non-empty whenever at least one
                // entry matched.
                resultId.append(bean.getEntryResultId());
                resultId.append(",");
                if (!AbStrUtil.isEmpty(bean.getSuggest())) {
                    suggest.append(bean.getPrefixCode());
                    suggest.append(bean.getSuggest());
                    suggest.append("\n");
                }
                // 最多只取八张未达成图片

                if (medias.size() < 8) {
                    List<LocalMedia> answerAttachmentList = bean.getAnswerAttachmentList();
                    for (LocalMedia media : answerAttachmentList) {
                        if (medias.size() < 8) {
                            medias.add(media);
                        }
                    }
                }


            }

        }

        if (AbStrUtil.isEmpty(resultId.toString())) {
            return null;
        }
        // Reaching here means at least one entry matched, so cList is not empty and the clamp
        // stays at 0 or above. The copied base entry is the group's first entry.
        if (position >= cList.size()) {
            position = cList.size() - 1;
        }
        // A JSON round trip copies the first matched entry, so writing the merged fields below
        // leaves that cList entry unchanged.
        TreeBean bean = GsonUtils.JsonToObject(TaskUtils.gson.toJson(first), TreeBean.class);
        String answer = ans.toString();
        // The merged problem text is cut to 1500 characters and the suggestions to 1000, dropping
        // whatever entries fall past the limit.
        if (answer.length() > 1500) {
            answer = answer.substring(0, 1500);
        }
        String suggestion = AbStrUtil.getNotNullStr(suggest.toString());
        if (suggestion.length() > 1000) {
            suggestion = suggestion.substring(0, 1000);
        }
        bean.setExistAnswer(answer);
        bean.setSuggest(suggestion);
        // The collected ids, joined with commas, are turned back into an array holding one id per
        // merged entry.
        bean.setEntryResultIdArr(AbStrUtil.convertStrToArray(resultId.toString()));
        bean.setAnswerAttachmentList(medias);
        bean.setIsTemporarySave(1);

        return bean;
    }

    public void back() {

        // Both choices dismiss the progress dialog; only the second sets RESULT_OK and finishes,
        // dropping the books built so far.
        mBottomMenuDialog = new BottomMenuDialog.Builder(this)
                .setTitle("确认返回后，现有数据将\n无法保留")
                .addMenu("不返回,继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myHandler.sendEmptyMessage(DISS_MISS_DIALOG);
                        mBottomMenuDialog.dismiss();

                    }
                })
                .addMenu("返回，放弃编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myHandler.sendEmptyMessage(DISS_MISS_DIALOG);
                        mBottomMenuDialog.dismiss();

                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .create();
        mBottomMenuDialog.show();

    }

    public MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {

            // The progress dialog is dismissed for every message, before the activity check and
            // before the switch.
            dismissdialog();
            Activity mactivity = myHandler.mactivity.get();
            // If the handler's activity reference has been cleared, nothing further runs.
            if (mactivity == null) {
                return;
            }
            switch (msg.what) {
                case DISS_MISS_DIALOG:
                    dismissdialog();
                    break;
                case COMMIT:
                    // Resubmits without touching each bean's confirm flag.
                    doCommit("");
                    break;
                case SHOW_TIPS:
                    showFirstDialog(GuideActivity.this, String.format("该单元暂无兼职人员，是否继续提交"), "否", "继续提交", new FristDialog.ButtomClick() {
                        @Override
                        public void onLeftLienster() {
                            fristDialog.dismiss();
                        }

                        @Override
                        public void onRightLienster() {
                            fristDialog.dismiss();
                            // Continuing resubmits with the confirm flag set to "1".
                            doCommit("1");
                        }


                    });

                    break;

            }
        }
    };

    @Override
    public void onRequestSucesss(int what, JSONObject resultjson) {
        // Any request result, success or not, closes the progress dialog first.
        dismissdialog();
    }


    @Override
    public void onRequestErro(String message, int what) {
        dismissdialog();
        ToastUtils.showToast(this, message);

    }

    @Override
    public void onRequestFail(int what) {
        dismissdialog();
        // A failed request gets a fixed network message, while an error shows the message it
        // carries.
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");

    }

    @Override
    public void showTips(String title, String message) {

    }
}
