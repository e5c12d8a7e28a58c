/*
 * Builds the supervision-book screen: one list fragment per status tab (four in all), plus a strip
 * of four tool tabs that open statistics, history, a web page and the new-supervision form. One
 * ComonFilterVo is configured in initChild and sent to FeedbackFilterActivity from the top-right
 * text. The copy that comes back replaces it, and onResume reuses it to request per-status counts.
 * Results for request codes 4, 1 and 2 all end in UpDate, which tells the fragment on the current
 * page to reload. The count response sets badges on the first three status tabs.
 */
package com.zenbevia.work.problems_xh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.acaide.sensory.server.SensoryServer;
import com.zenbevia.base.BaseWorkActivty;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.work.problems.ProblemPrepairActivity;
import com.zenbevia.work.task.statistics.xh.DataStatisticsXhActivity;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SupervisorHomeXHActivity extends BaseWorkActivty implements RequestInterface {

    /**
     * This request code is passed to getPdcaTabCountMap. onRequestSucesss treats every success as
     * a count response without checking the code.
     */
    public static final int TYPE_DATA_COUNT = 0x111;

    /**
     * imags and titles are parallel arrays read with the same index in getTabsList, so they must
     * keep the same length and order.
     */
    int[] imags = {R.drawable.data, R.drawable.record, R.drawable.shouldmeet, R.drawable.kaishidudao};
    String[] titles = {"数据统计", "历史记录", "应知应会", "添加督导"};


    /**
     * This one filter is shared by the count request and the filter screen, and is exposed through
     * getFilterVo.
     */
    ComonFilterVo filterVo = new ComonFilterVo();


    @Override
    public void getTabsList() {
        // Each index from 0 to 3 picks a target screen. A longer array would add tabs whose intent
        // has no target class.
        for (int i = 0; i < imags.length; i++) {
            Intent it = new Intent();
            switch (i) {
                case 0:
                    //数据统计
                    it.setClass(mcontext, DataStatisticsXhActivity.class);
                    it.putExtra("type", getTaskType());
                    break;

                case 1:
                    it.setClass(mcontext, ProblemHistoryXhActivity.class);
                    it.putExtra("type", getTaskType());
                    break;
                case 2:
                    Map<String, String> mapKnow = new HashMap<>();
                    // toolsId, the stored user_id and a fixed source of 0 become the query
                    // parameters that AbStrUtil.getUrl attaches to the need-to-know URL.
                    mapKnow.put("toolsCode", "" + toolsId);
                    mapKnow.put("userId", tools.getValue("user_id"));
                    mapKnow.put("source", "0");
                    it.setClass(mcontext, WebMainActivity.class);
                    it.putExtra("origin", getOrigin());
                    it.putExtra("url", AbStrUtil.getUrl(WebUrl.NEED_KNOW_URL, mapKnow, true));  //应 会后面追加下url
                    it.putExtra("toolCode", toolsCode);
                    it.putExtra("toolsId", toolsId);
                    break;
                case 3:
                    it.setClass(mcontext, ProblemPrepairActivity.class);
                    it.putExtra("isOpen", false);
                    it.putExtra("toolCode", toolsCode);
                    it.putExtra("toolsId", toolsId);
                    break;
                default:
                    break;
            }
            tablelay.addTab(getTablView(titles[i], imags[i], it));
        }
    }

    @Override
    public void initChild() {
        super.initChild();
        // 固定模式
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.setTabGravity(Gravity.CENTER);
        filterVo.setXH(true);
        filterVo.setShowTools(false);
        filterVo.setWs(true);
        filterVo.setToolsCode(getToolsShort());
        topview.getRightTextView().setOnClickListener(v -> {
                    // The flags depend on the visible page. For example, page 2 gives XH true,
                    // xhrecord false and owrnTime true, while page 3 gives XH false and xhrecord
                    // true.
                    filterVo.setXH(mViewPager.getCurrentItem() != 3);
                    filterVo.setXhrecord(mViewPager.getCurrentItem() == 3);
                    filterVo.setOwrnTime(mViewPager.getCurrentItem() == 2);
                    Intent intent = new Intent(SupervisorHomeXHActivity.this, FeedbackFilterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", filterVo);
                    intent.putExtras(bundle);
                    // Request code 4 is matched in onActivityResult to accept the edited filter.
                    startActivityForResult(intent, 4);

                }
        );
        mViewPager.setCurrentItem(0);
    }

    @Override
    public String getWorkTitle() {
        //进入督导本界面时
        Map<String, String> mapSign = AbViewUtil.getMapSign();
        mapSign.put("Um_Key_PdcaVersion", "新督导本");
        MobclickAgent.onEvent(this, "Um_Event_Pdca", mapSign);
        return "督导本";
    }


    @Override
    public int getOrigin() {
        // Origin and task type are both 7. They are passed to the tool-tab intents and to every
        // status fragment.
        return 7;
    }

    @Override
    public int getTaskType() {
        return 7;
    }

    @Override
    public int getTopColor() {
        return R.color.toplay_color;
    }


    @Override
    public String getToolsShort() {
        return "WS";
    }

    public ComonFilterVo getFilterVo() {
        return filterVo;
    }

    @Override
    public void getFragmentList() {
        //待办事项，改进中
        status2 = new String[]{"待办事项", "改进中", "整改超时", "结束改进"};
        // toolsId defaults to -1 when the extra is absent. It must be read here, before the loop,
        // because each fragment is created with it.
        toolsId = getIntent().getIntExtra("toolsId", -1);
        toolsCode = getIntent().getStringExtra("toolCode");
        int isDepartUser =getIntent().getIntExtra("isDepart", 0);
        // The isDepart flag, defaulting to 0, is stored in tools so that other code can read it.
        tools.putValue("isDepart",isDepartUser);
        for (int i = 0; i < status2.length; i++) {
            // The fragment index equals the status index, which UpDate relies on when it looks up
            // listfragment by the current page.
            listfragment.add(HospitalSteeringXhFragment.newInstance(getTaskType(),  toolsId, i));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Badge counts are fetched again on every resume, using whatever filter is current.
        getTypeDataCount();
    }

    @Override
    public void getTypeDataCount() {
        //数据统计
        SensoryServer.getPdcaTabCountMap(filterVo, TYPE_DATA_COUNT, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点击筛选返回
        if (requestCode == 4 && resultCode == RESULT_OK) {
            if (data.getExtras() != null && data.getExtras().getSerializable("data") != null) {
                filterVo = (ComonFilterVo) data.getExtras().getSerializable("data");
            } else {
                return;
            }
            UpDate();
        } else if (requestCode == 4 && resultCode == 0x01) {
            UpDate();
        } else if (requestCode == 0x02 && resultCode == RESULT_OK) {
            //更新数据
            UpDate();
        } else if (requestCode == 0x01) {
            UpDate();
        }

    }


    /**
     * UpDate reloads only when the current page holds a HospitalSteeringXhFragment. It then sets
     * mUpdata, which callers read through ismUpdata.
     */
    private void UpDate() {
        int cur = mViewPager.getCurrentItem();
        if (listfragment.get(cur) instanceof HospitalSteeringXhFragment) {
            mUpdata = true;
            HospitalSteeringXhFragment fragment = (HospitalSteeringXhFragment) listfragment.get(cur);
            // The page index is passed through so the fragment knows which status it is reloading.
            fragment.onFilterConfirm(cur);


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    boolean mUpdata = false;

    public boolean ismUpdata() {
        return mUpdata;
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the rl_back view close the screen through back().
        back();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            default:
                break;
        }
    }

    public void back() {
        finish();
    }

    Badge badge = null;

    @Override
    public void onRequestSucesss(int requestCode, JSONObject object) {
        Log.d("typedata", object.toString());
        // optInt yields 0 for an absent key. Backlog maps to tab 0, improving to tab 1 and
        // overtime to tab 2, and tab 3 gets no badge.
        int outtimecount2 = object.optJSONObject("data").optInt("TAG_OVERTIME");//整改超时
        int pendingcount2 = object.optJSONObject("data").optInt("TAG_BACKLOG");//待办事项
        int imprvingcount2 = object.optJSONObject("data").optInt("TAG_IMROVING");//改进中
        for (int i = 0; i < mTab.getTabCount(); i++) {
            // The tab views are the children of the TabLayout's first child, which is the strip
            // that holds them.
            View tabView = ((ViewGroup) mTab.getChildAt(0)).getChildAt(i);
            switch (i) {
                case 0:
                    // Each badge is created and bound to its tab once. Later responses only update
                    // the number.
                    if (badge1 == null) {
                        badge1 = new QBadgeView(this).bindTarget(tabView);
                        badge1.setBadgeGravity(Gravity.TOP | Gravity.END);
                    }
                    badge1.setBadgeNumber(pendingcount2);
                    break;
                case 1:
                    if (badge2 == null) {
                        badge2 = new QBadgeView(this).bindTarget(tabView);
                        badge2.setBadgeGravity(Gravity.TOP | Gravity.END);
                    }
                    badge2.setBadgeNumber(imprvingcount2);
                    break;

                case 2:
                    if (badge == null) {
                        badge = new QBadgeView(this).bindTarget(tabView);
                        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
                    }
                    badge.setBadgeNumber(outtimecount2);

                    break;


            }
        }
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


    Badge badge1 = null;
    Badge badge2 = null;

}
