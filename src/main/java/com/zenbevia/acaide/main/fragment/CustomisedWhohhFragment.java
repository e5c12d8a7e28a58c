/*
 * Shows a paged list of sale content items under a header that holds a banner pager and a strip
 * counting unfinished checklist items. initChildView binds the header, starts the banner request
 * and loads page 1; every server reply comes back through onRequestSucesss or onRequestFail and is
 * told apart by its request code. Tapping a row sends it to startIntent, which picks a screen from
 * the row's link type and tools code. The ORG route is split in two: startIntent sends a
 * permission request, and its reply decides between opening the organization screen directly,
 * showing the branch dialog or showing a tip. onResume refreshes the unfinished count each time
 * the fragment returns.
 */
package com.zenbevia.acaide.main.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenbevia.acaide.customise.WhohhListActivity;
import com.zenbevia.acaide.hospital.HospitalServer;
import com.zenbevia.acaide.hospital.organization.OrganizationUnitActivity;
import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.acaide.main.adapter.WhohhGorupAdapter;
import com.zenbevia.base.BaseListFragment;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.dialog.HosAreaDialog;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.view.BannerUtils;
import com.zenbevia.vo.BannerVo;
import com.zenbevia.vo.HospitalAreaVo;
import com.zenbevia.vo.SaleContentInfo;
import com.zenbevia.vo.WhohhSumVo;
import com.zenbevia.vo.WhohhVo;
import com.zenbevia.web.WorkWebActivity;
import com.zenbevia.work.comon.BannerServer;
import com.zenbevia.work.handwash.HandHygieneActivity;
import com.zenbevia.work.handwash.report.ReportWebViewDemo;
import com.zenbevia.work.problems.SupervisorHomeActivity;
import com.zenbevia.work.problems_xh.SupervisorHomeXHActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomisedWhohhFragment extends BaseListFragment<WhohhSumVo> implements View.OnClickListener, BannerUtils.OnTypeListener {
    /**
     * Request codes passed with each call so that onRequestSucesss can tell the replies apart;
     * UPDATE_USERINFO tags the permission check, not a user info update.
     */
    private static final int COUNT = 388;
    /**
     * The value the permission check must return for the ORG screen to open; any other value shows
     * the not-administrator tip.
     */
    private static final int SAUSERADMINSTATEOK = 1;
    private static final int UPDATE_USERINFO = 544;
    WhohhGorupAdapter adapter;
    ViewPager mViewPager;
    BannerUtils bannerLogic;

    private HosAreaDialog hosAreaDialog;
    int state;
    String hospitalId;
    String hospitalName;
    LinearLayout llOutstanding;
    TextView tvUnfinished;
    /**
     * Filled from the same source as the dialog's list, so a position tapped in hosAreaDialog
     * indexes the matching branch here.
     */
    List<HospitalAreaVo.DataBean> hosAreaList = new ArrayList<>();
    /**
     * Banner items shared with bannerLogic; it starts empty and is refilled from the banner reply.
     */
    private List<BannerVo.DataBean> pagerList = new ArrayList<>();

    @Override
    public void onResume() {
        // Runs on every resume, so the strip reflects items finished on other screens; the reply
        // writes to llOutstanding, which bindViews sets.
        super.onResume();
        //刷新未完成清单数量
        countUnfinishedChecklistByParam();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customise_one;
    }

    @Override
    protected int getListViewId() {
        return R.id.expandlistview;
    }

    @Override
    protected void initChildView() {

        //获取banner
        BannerServer.getBanner(this, tools.getValue("user_id"), tools.getValue("hospital"), 1);
        bindViews();

        hospitalId = AbStrUtil.getNotNullStr(tools.getValue("hospital"));
        hospitalName = AbStrUtil.getNotNullStr(tools.getValue("hospital_name"));
        state = AbStrUtil.getNotNullInt(tools.getValue("state"));
        adapter = new WhohhGorupAdapter(getActivity(),dataBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The header view added in bindViews takes list position 0, so row data starts at
            // position 1; for example, position 3 maps to dataBeanList index 2.
            int pos = position - 1;
            // Without a stored token the user is sent to log in again and no row is opened.
            if (AbStrUtil.isEmpty(tools.getValue("token"))) {
                ((MainActivity) getActivity()).relogin(getActivity(), false);
            } else {
                //列表头部及以外的位置不对应数据
                if (pos < 0 || pos >= dataBeanList.size()) return;
                // When isTastandTime is true the welcome-dialog check is skipped and the row opens
                // at once.
                if(isTastandTime()){
                    startIntent( dataBeanList.get(pos));
                }else {
                    WhohhSumVo vo = dataBeanList.get(pos);
                    // True only for an APP link with the ORG code, which tells isShowWelcomeDialog
                    // which case it is checking.
                    boolean flg = vo.getLinkType().equals("APP") && vo.getToolsCode().equals("ORG");
                    // A true result means a dialog was shown in place of navigation, so the tap
                    // ends here.
                    if (isShowWelcomeDialog(getActivity(), hospitalId, hospitalName, flg)) return;
                    startIntent(vo);
                }
            }
        });
        // Resets paging so the first request asks for page 1.
        page = 1;
        getListData();

        hosAreaList.addAll(HospitalAreaVo.getHospitalAreaVoList(getActivity()));
        hosAreaDialog = new HosAreaDialog(getActivity(), "选择分院", HospitalAreaVo.getHospitalAreaVoList(getActivity()), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hosAreaDialog.dismiss();
                Intent intent = new Intent(getActivity(), OrganizationUnitActivity.class);
                // The empty-string concatenation turns the branch fields into strings for the
                // extras.
                intent.putExtra("branchName", "" + hosAreaList.get(position).getDeptName());
                intent.putExtra("branchId", "" + hosAreaList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 绑定头部控件
     */
    private void bindViews() {
        LinearLayout indicator = getHeadViewById(R.id.indicator);
        mViewPager = getHeadViewById(R.id.viewpager);
        llOutstanding = getHeadViewById(R.id.ll_outstanding);
        tvUnfinished = getHeadViewById(R.id.tv_unfinished);
        // Must run before the adapter's rows are counted, which is why row positions are shifted
        // by one in the click handler.
        listView.addHeaderView(headView);
        llOutstanding.setOnClickListener(this);
        getHeadViewById(R.id.iv_custom_close).setOnClickListener(this);
        //设置banner高度
        int[] wh = AbViewUtil.getDeviceWH(getActivity());
        //w:h=720:200
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wh[0], (wh[0] * 200) / 720);
        mViewPager.setLayoutParams(params);
        bannerLogic = new BannerUtils(getActivity(), mViewPager, this);
        bannerLogic.setIndicator(indicator);
        // Starts with the still-empty pagerList; the banner reply later calls startBanner again
        // with the real items.
        bannerLogic.startBanner(pagerList,"work_circle");
        bannerLogic.init();
    }

    /**
     * 点击子项跳转
     */
    public void startIntent(WhohhSumVo data) {
        Intent intent = new Intent();

        // APP links open native screens chosen by tools code; every other link type opens a web
        // page at the row's url.
        if (data.getLinkType().equals("APP")) {

            switch (data.getToolsCode()) {
                case "ORG":
                    // The ORG route opens nothing here: it shows a progress dialog and sends the
                    // permission request, and the UPDATE_USERINFO reply does the navigation.
                    if (isShowWelcomeDialog(getActivity(), tools.getValue("hospital"),tools.getValue("hospital_name"),true)) return;
                    showprocessdialog();
                    checkUserPermissions();
                    break;
                case "WS"://督导
                    // A stored isPdcaVersion of 1 picks the XH supervisor screen; any other value
                    // picks the standard one.
                    if (tools.getValue_int("isPdcaVersion") == 1) {
                        intent.setClass(getActivity(), SupervisorHomeXHActivity.class);
                    } else {
                        intent.setClass(getActivity(), SupervisorHomeActivity.class);
                    }
                    intent.putExtra("toolsId", data.getToolsId());
                    intent.putExtra("toolCode", data.getToolsCode());
                    startActivity(intent);

                    break;
                case "WHOHH":
                    intent.setClass(getActivity(), HandHygieneActivity.class);
                    intent.putExtra("toolsId", data.getToolsId());
                    intent.putExtra("toolCode", data.getToolsCode());
                    startActivity(intent);
                    break;
                // APP rows with an unknown tools code do nothing when tapped.
                default:

                    break;
            }
        } else {

            switch (data.getToolsCode()) {
                // The same extras as the default web case plus a fixed supervisionCode, and a
                // different target activity.
                case "ZLXC":
                    intent.setClass(getActivity(), WebMainActivity.class);
                    intent.putExtra("url", data.getUrl());
                    intent.putExtra("toolsId", data.getToolsId());
                    intent.putExtra("title", data.getToolsName());
                    intent.putExtra("toolName", data.getToolsName());
                    intent.putExtra("toolCode", data.getToolsCode());
                    intent.putExtra("supervisionCode", "ZLDC");
                    startActivity(intent);
                    break;
                default:
                    intent.setClass(getActivity(), WorkWebActivity.class);
                    intent.putExtra("url", data.getUrl());
                    intent.putExtra("toolsId", data.getToolsId());
                    intent.putExtra("title", data.getToolsName());
                    intent.putExtra("toolName", data.getToolsName());
                    intent.putExtra("toolCode", data.getToolsCode());
                    startActivity(intent);
                    break;
            }
        }
    }


    /**
     * The cast is unchecked, so the caller's variable type picks VT; a mismatched type fails with
     * a ClassCastException where the result is assigned.
     */
    protected <VT extends View> VT getHeadViewById(int id) {
        return (VT) headView.findViewById(id);
    }


    /**
     * 检查用户管理员权限
     */
    public void checkUserPermissions() {
        JSONObject json = new JSONObject();
        // Sends an empty body; the reply's data field carries the permission state read under
        // UPDATE_USERINFO.
        MainBizImpl.getInstance().onComomReq(this, getActivity(), UPDATE_USERINFO, json, "user/checkUserPermissions");
    }

    /**
     * 检查未完成清单数量
     */
    public void countUnfinishedChecklistByParam() {
        JSONObject json = new JSONObject();
        // The reply's data field is read as an int count under COUNT.
        MainBizImpl.getInstance().onComomReq(this, COUNT, json, "sale/countUnfinishedChecklistByParam");
    }

    /**
     * 查询首页帮助信息
     */
    public void queryHelpInfoByParam() {
        JSONObject json = new JSONObject();
        try {
            json.put("locationCode", "home");
            // The reply's data object holds the url that the QUERY_HELP branch opens in a web
            // page.
            MainBizImpl.getInstance().onComomReq(this, QUERY_HELP, json, "sale/queryHelpInfoByParam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static final int QUERY_HELP = 387;

    @Override
    protected void getListData() {
        // Sale good ids are stored as a JSON list and read back here; every request asks for 10
        // rows of the current page.
        List<Integer> saleGoodIds = GsonUtils.getList(tools.getValue("saleGoodIds"), Integer.class);
        SaleContentInfo saleContentInfo = new SaleContentInfo();
        saleContentInfo.setSaleGoodIds(saleGoodIds);
        saleContentInfo.setPage(page);
        saleContentInfo.setRows(10);
        // The request object is serialised with Gson and parsed back because onComomReq takes a
        // JSONObject.
        String json = TaskUtils.gson.toJson(saleContentInfo);
        try {
            JSONObject jsonObject = new JSONObject(json);
            MainBizImpl.getInstance().onComomReq(this,
                    LIST_CODE,
                    jsonObject, "sale/querySaleContentInfoByParam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onGetDataSuc(JSONObject obj) {
        setSupervisionData(obj);
    }

    private void setSupervisionData(JSONObject obj) {
        // Rows are appended, not replaced, so loaded pages accumulate in dataBeanList in request
        // order.
        WhohhVo whohhVo = GsonUtils.JsonToObject(obj.optJSONObject("data").toString(), WhohhVo.class);
        dataBeanList.addAll(whohhVo.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        super.onRequestSucesss(requestCode, obj);
        switch (requestCode) {
            case QUERY_HELP:
                JSONObject data = obj.optJSONObject("data");
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebMainActivity.class);
                intent.putExtra("title", "需要title");
                intent.putExtra("url", data.optString("url"));
                startActivity(intent);
                break;
            case COUNT:
                int count = obj.optInt("data");
                // A positive count shows the strip with the number in its text; zero or a missing
                // value hides it.
                if (count > 0) {
                    llOutstanding.setVisibility(View.VISIBLE);
                    tvUnfinished.setText("未完成" + count + "项");
                } else {
                    llOutstanding.setVisibility(View.GONE);
                }
                break;
            case UPDATE_USERINFO:
                // The data field is read as a string and then turned into an int before comparing
                // it with SAUSERADMINSTATEOK.
                int selfState = AbStrUtil.getNotNullInt(obj.optString("data"));
                if (selfState != SAUSERADMINSTATEOK) {
                    showWelcomeDialog(getString(R.string.str_not_administrator));
                    return;
                }
                // Zero branches shows a tip; exactly one opens that branch using the stored
                // current branch name and id; more than one lets the user pick in hosAreaDialog.
                if (HospitalAreaVo.getHospitalAreaVoList(getActivity()).size() > 0) {
                    if (HospitalAreaVo.getHospitalAreaVoList(getActivity()).size() == 1) {
                        Intent intent2 = new Intent(getActivity(), OrganizationUnitActivity.class);
                        intent2.putExtra("branchName", tools.getValue("currentBranchName"));
                        intent2.putExtra("branchId", tools.getValue("currentBrachId"));
                        startActivity(intent2);
                    } else {
                        hosAreaDialog.showCenter();
                    }
                } else {
                    showWelcomeDialog("贵院未设置院区，请联系管理员到后台“院区管理”进行设置!");
                }
                break;
            case 4105://banner列表
                // Cleared before refilling so a repeat reply does not duplicate banners; only
                // items with advertising position 1 are kept.
                pagerList.clear();
                final String str = obj.toString();
                Log.d("dataBean", str);
                final BannerVo bannerVo = TaskUtils.gson.fromJson(str, BannerVo.class);
                try {
                    for (BannerVo.DataBean bean : bannerVo.getData()) {
                        if (bean.getAdvertisingPositionId() == 1)
                            pagerList.add(bean);
                    }
                    bannerLogic.startBanner(pagerList, "customised");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 272://商城页面
                // The data field is read as a url and opened in ReportWebViewDemo.
                String url = obj.optString("data");
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), ReportWebViewDemo.class);
                intent1.putExtra("url", url);
                intent1.putExtra("title", "橄榄商城");
                startActivity(intent1);
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        super.onRequestFail(requestCode);
        // Closes any progress dialog, such as the one shown on the ORG route, whichever request
        // failed.
        dismissdialog(listView);
        // A failed banner request restarts the banner with whatever pagerList already holds, so
        // the pager still runs.
        if (requestCode == 4105) {
            if (bannerLogic != null) {
                bannerLogic.startBanner(pagerList, "customised");
                bannerLogic.init();
            }
        }
    }

    public void showWelcomeDialog(String str) {
        DyUtils.showTips(getActivity(), str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_custom_close:
                // The confirm button only hides the strip in this view; the next count reply can
                // show it again.
                showFirstDialog("确定隐藏该清单吗？", "如还有未完成事项，重新启动或登录后还能看到该入口。", "取消", "确定", new FristDialog.ButtomClick() {
                    @Override
                    public void onLeftLienster() {
                        fristDialog.dismiss();
                    }

                    @Override
                    public void onRightLienster() {
                        llOutstanding.setVisibility(View.GONE);
                        fristDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_outstanding:
                // Passes false for the ORG flag, unlike the ORG row tap in the list.
                if (isShowWelcomeDialog(getActivity(), hospitalId, hospitalName, false)) return;
                StartActivity(WhohhListActivity.class);
                break;
        }
    }

    @Override
    public void onOmliDetails(String url) {
        showprocessdialog();
        HospitalServer.getDuiBaLoginUrl(this, tools.getValue("user_id"), url);
    }

    @Override
    public void onRefreshAdapter() {

    }
}
