/*
 * Builds a supervision workspace on top of BaseWorkActivty by supplying its tabs, pager fragments,
 * title, colour and type codes through the base class hooks. getTabsList makes four shortcut tabs
 * from the parallel icon and title arrays, each holding an Intent to a statistics, history, web
 * knowledge or preparation screen. getFragmentList reads toolsId, toolCode and isDepart from the
 * launching intent and creates one HospitalSteeringFragment per status2 entry. filterVo is shared
 * state: the top bar's right text opens FeedbackFilterActivity with it. onActivityResult takes
 * back the edited copy, tells the visible fragment to refilter and calls getTypeDataCount, whose
 * response sets count badges on the tabs.
 */
package com.zenbevia.work.problems;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevia.acaide.main.business.HospitalSteeringFragment;
import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.acaide.sensory.server.SensoryServer;
import com.zenbevia.base.BaseWorkActivty;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.TypeDataCunntVo;
import com.zenbevia.work.task.statistics.DataStatisticsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SupervisorHomeActivity extends BaseWorkActivty implements  RequestInterface{
    /**
     * Request code for the type-count call; onRequestSucesss in this class does not check it.
     */
    public static final int TYPE_DATA_COUNT = 273;

    /**
     * imags and titles are parallel, so index i gives both the icon and the label of shortcut tab
     * i; they must keep the same length and order.
     */
    int[] imags = {R.drawable.data, R.drawable.record, R.drawable.shouldmeet,R.drawable.kaishidudao};
    String[] titles = {"数据统计", "历史记录", "应知应会","添加督导"};

    private String comId;
    /**
     * Current filter, sent with every count request and replaced by the copy the filter screen
     * returns.
     */
    ComonFilterVo filterVo = new ComonFilterVo();
    /**
     * Becomes true once a filter confirm has been forwarded to a fragment; it is read through
     * ismUpdata.
     */
    boolean mUpdata = false;


    @Override
    public void getTabsList() {

        // The loop runs over imags, so titles needs at least as many entries.
        for (int i = 0; i < imags.length; i++) {
            Intent intent = new Intent();

            switch (i) {
                case 0:

                    intent.setClass(mcontext, DataStatisticsActivity.class);
                    intent.putExtra("type", getTaskType());
                    break;
                case 1://历史记录

                    intent.setClass(mcontext, ProblemHistoryActivity.class);
                    intent.putExtra("type", getTaskType());
                    break;

                case 2:
                    // Query parameters for the knowledge page; toolsId goes under the toolsCode
                    // key, while the intent carries toolsCode and toolsId as separate extras.
                    Map map = new HashMap<>();
                    map.put("toolsCode", toolsId + "");
                    map.put("userId", tools.getValue("user_id"));
                    map.put("source", "0");
                    intent.setClass(mcontext, WebMainActivity.class);
                    intent.putExtra("origin", getOrigin());
                    intent.putExtra("url", AbStrUtil.getUrl(WebUrl.NEED_KNOW_URL, map, true));
                    intent.putExtra("toolCode", toolsCode);
                    intent.putExtra("toolsId", toolsId);
                    break;
                case 3:
                    intent.setClass(mcontext, ProblemPrepairActivity.class);
                    // Opens the preparation screen with isOpen set to false.
                    intent.putExtra("isOpen",false);
                    break;


            }
            tablelay.addTab(getTablView(titles[i], imags[i], intent));
        }

    }


    @Override
    public void initChild() {
        super.initChild();
        // The stored hospital value becomes comId, which every count request sends.
        comId = tools.getValue("hospital");
        filterVo.setStatusTxt("改进状态");
        filterVo.setShowTools(false);
        filterVo.setWs(true);
        filterVo.setStudus(false);
        filterVo.setStatus2(status2);
        // Request code 4 ties this launch to the branches in onActivityResult.
        topview.getRightTextView().setOnClickListener(view -> {
            Intent intent = new Intent(this, FeedbackFilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", filterVo);

            intent.putExtras(bundle);
            startActivityForResult(intent, 4);
        });
    }

    @Override
    public String getWorkTitle() {
        Map map = AbViewUtil.getMapSign();
        // Records an analytics event each time the base class asks for the title.
        map.put("Um_Key_PdcaVersion", "老督导本");
        MobclickAgent.onEvent(this, "Um_Event_Pdca", map);
        return "督导本";
    }

    public ComonFilterVo getFilterVo() {
        return filterVo;
    }

    @Override
    public String getToolsShort() {
        return "WS";
    }

    @Override
    public void getFragmentList() {

        // toolsId falls back to -1 and isDepart to 0 when the launching intent lacks them.
        toolsId = getIntent().getIntExtra("toolsId", -1);
        toolsCode = getIntent().getStringExtra("toolCode");
        int isDepart = getIntent().getIntExtra("isDepart", 0);
        tools.putValue("isDepart", isDepart);
        // One fragment per status2 entry, with its index as the second argument, so a pager
        // position matches that index when it is passed to onFilterConfirm.
        for (int i = 0; i < status2.length; i++) {
            listfragment.add(HospitalSteeringFragment.newInstance(getTaskType(), i));

        }
    }

    @Override
    public int getTopColor() {
        return R.color.toplay_color;
    }

    @Override
    public int getTaskType() {
        return 7;
    }

    @Override
    public int getOrigin() {
        return 7;
    }

    @Override
    public void getTypeDataCount() {
        SensoryServer.getTypeDataCount(filterVo, comId, TYPE_DATA_COUNT, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK brings back an edited filter; result code 1 refreshes with the current filter
        // unchanged.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // Keeps the old filter when the extra is missing or is of another type.
            if (data.getSerializableExtra("data") != null && data.getSerializableExtra("data") instanceof ComonFilterVo) {
                filterVo = (ComonFilterVo) data.getSerializableExtra("data");
            }
            // Only the fragment on the visible pager page is told to refilter.
            int position = mViewPager.getCurrentItem();


            if (listfragment.get(position) instanceof HospitalSteeringFragment) {
                mUpdata = true;
                ((HospitalSteeringFragment) listfragment.get(position)).onFilterConfirm(position);

            }


            // Badge counts are fetched again after every filter change, with the new filterVo.
            getTypeDataCount();

        } else if (requestCode == 4 && resultCode == 1) {
            int position = mViewPager.getCurrentItem();
            if (listfragment.get(position) instanceof HospitalSteeringFragment) {
                mUpdata = true;
                ((HospitalSteeringFragment) listfragment.get(position)).onFilterConfirm(position);

            }
            getTypeDataCount();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean ismUpdata() {
        return mUpdata;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            back();
        }
    }


    public void back() {
        finish();
    }

    /**
     * One badge per tab position from 1 to 8, created on the first response that reaches that tab
     * and reused, so later counts update the same view.
     */
    Badge badge = null;
    Badge badge1 = null;
    Badge badge2 = null;
    Badge badge3 = null;
    Badge badge4 = null;
    Badge badge5 = null;
    Badge badge6 = null;
    Badge badge7 = null;

    @Override
    public void onRequestSucesss(int what, JSONObject response) {
        Log.d("typedata",response.toString());
        // Parses the response's data object; its counts are matched to tab positions in the switch
        // below.
        TypeDataCunntVo dataCunntVo = GsonUtils.JsonToObject(response.optJSONObject("data").toString(), TypeDataCunntVo.class);

        for (int i = 0; i < mTab.getTabCount(); i++) {
            // Takes the i-th child of mTab's first child as the view that the badge attaches to.
            View tabView = ((ViewGroup) mTab.getChildAt(0)).getChildAt(i);
            // Position 0 gets no badge, 1 shows the infection count, 2 the department count, and 3
            // to 8 the six supstate counts in order; positions past 8 are left unbadged.
            switch (i) {
                case 1:
                    if (badge == null){
                        badge = new QBadgeView(this).bindTarget(tabView);
                        badge.setBadgeGravity(Gravity.END|Gravity.TOP);
                    }

                    badge.setBadgeNumber( dataCunntVo.getInfecDataCount());
                    break;

                case 2:
                    if (badge1 == null){
                        badge1 =new QBadgeView(this).bindTarget(tabView);
                        badge1.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge1.setBadgeNumber( dataCunntVo.getDeptDataCount());
                    break;
                case 3:
                    if (badge2 == null){
                        badge2 = new QBadgeView(this).bindTarget(tabView);
                        badge2.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge2.setBadgeNumber(  dataCunntVo.getSupstate1Count());
                    break;
                case 4:
                    if (badge3 == null){
                        badge3 = new QBadgeView(this).bindTarget(tabView);
                        badge3.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge3.setBadgeNumber(  dataCunntVo.getSupstate2Count());
                    break;
                case 5:
                    if (badge4 == null){
                        badge4 = new QBadgeView(this).bindTarget(tabView);
                        badge4.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge4.setBadgeNumber(  dataCunntVo.getSupstate3Count());
                    break;
                case 6:
                    if (badge5 == null){
                        badge5 = new QBadgeView(this).bindTarget(tabView);
                        badge5.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge5.setBadgeNumber( dataCunntVo.getSupstate4Count());
                    break;
                case 7:
                    if (badge6 == null){
                        badge6 = new QBadgeView(this).bindTarget(tabView);
                        badge6.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge6.setBadgeNumber(  dataCunntVo.getSupstate5Count());
                    break;
                case 8:
                    if (badge7 == null){
                        badge7 = new QBadgeView(this).bindTarget(tabView);
                        badge7.setBadgeGravity(Gravity.END|Gravity.TOP);}
                    badge7.setBadgeNumber( dataCunntVo.getSupstate6Count());
                    break;
            }
        }

    }

    @Override
    public void onRequestErro(String result, int what) {
        // Error and failure both close the dialog and toast a message, leaving any existing badges
        // as they were.
        dismissdialog();
        ToastUtils.showToast(this, result);
    }

    @Override
    public void onRequestFail(int what) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");

    }

}
