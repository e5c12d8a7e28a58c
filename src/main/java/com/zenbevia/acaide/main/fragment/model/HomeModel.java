/*
 * Drives the home screen. When logged out it fetches the module list through listForHome and shows
 * chart settings from the bundled home_cicle.json asset. When logged in it requests banners, the
 * user's module list and monthly statistics, and prepares a first-run guide. Replies arrive in
 * onRequestSucesss, onRequestErro or onRequestFail, which hide progress, end the refresh and route
 * results by request code to DataListener. The module list is cached in shared preferences and
 * replayed when its request fails, and the guide held in controller is shown only after monthly
 * statistics load.
 */
package com.zenbevia.acaide.main.fragment.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.SharedPreferencesUtil;
import com.zenbevia.utils.Tools;
import com.zenbevia.version.WebUrl;
import com.zenbevia.vo.BannerVo;
import com.zenbevia.work.comon.BannerServer;
import com.zenbevia.work.report.PublicListener;
import com.zenbevia.work.report.model.SearchManageBean;
import com.zenbevia.work.report.model.TemplateDataBean;
import com.zenbevia.work.report.utils.ToolSeverUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel implements RequestInterface {
    Context context;
    /**
     * Request code for the hospital area lookup sent by getHotAreData and answered through
     * hosarea.
     */
    private static final int GETHOSAREA = 387;
    Tools tools;
    Tools mTools;
    SearchManageBean bean;
    /**
     * 1-based position into the MonthStatisticsBean list; it must lie between 1 and that list's
     * size.
     */
    int statisticsMonType;
    private List<MonthStatisticsBean> statisticalModels;
    List<DataBean> dataBeanList = new ArrayList<>();
    private DataListener mListener;

    private ToolSeverUtils mUtils;


    private List<BannerVo.DataBean> pagerList = new ArrayList<>();
    /**
     * Built by guideNewbie and shown when monthly statistics arrive; the guide's exit button
     * removes it, and closeController removes and clears it.
     */
    Controller controller;


    public HomeModel(Context mContext, int statisticsMonType, DataListener mListener) {
        this.mListener = mListener;
        context = mContext;
        tools = MyAppliaction.getTools();
        this.statisticsMonType = statisticsMonType;
        mUtils = ToolSeverUtils.getInstace();
        mTools = MyAppliaction.getTools();

    }


    public void initService() {
        // Without both a token and a hospital value the user is treated as logged out, and only
        // the module list and local chart settings load.
        if (
                (AbStrUtil.isEmpty(tools.getValue("token")) || AbStrUtil.isEmpty(tools.getValue("hospital")))
        ) {
            //未登录操作
            initData();
        } else {

            BannerServer.getBanner(this, MyAppliaction.getTools().getValue("user_id"), MyAppliaction.getTools().getValue("hospital"), 4);
            fristData();
            //首次登陆引导用户使用
            guideNewbie();
        }
    }

    /*
     * 初始化数据
     */
    private void initData() {


        BannerServer.listForHome(this);
        initCicle();

    }

    /*
     * 初始化图表类型
     */
    private void initCicle() {
        String infoStr = AbStrUtil.getAssetsStr(context, "home_cicle.json");
        statisticalModels = GsonUtils.getList(infoStr, MonthStatisticsBean.class);
        // statisticsMonType 1 reads index 0, 2 reads index 1, and so on.
        MonthStatisticsBean bean = statisticalModels.get(statisticsMonType - 1);
        mListener.loadCicle(bean);

    }

    /*
     * 首页请求
     */
    public void fristData() {
        listByUserId();//获取app首页加载模板
        getCicleData();//获取饼图资料

    }


    public SearchManageBean getBean() {
        return bean;
    }

    public void setBean(SearchManageBean bean) {
        this.bean = bean;
    }

    /*
     * 获取相应的Module列表
     */
    public void listByUserId() {
        BannerServer.listByUserId(this);
    }


    /*
     *
     * 获取首页饼图信息
     */
    public void getCicleData() {

        // With no hospital or the value "999", the chart settings come from the bundled asset
        // instead of the server.
        if (AbStrUtil.isEmpty(tools.getValue("hospital")) || tools.getValue("hospital").equals("999")) {
            initCicle();

        } else {
            //获取首页饼图信息
            String postId = mTools.getValue("postid");
            BannerServer.getMonthStatistics(postId, this);


        }


    }


    @Override
    public void onRequestSucesss(int requestCode, JSONObject data) {
        mListener.dissmisPro();
        mListener.onRefreshComplete();
        switch (requestCode) {
            // Codes 9, 387 and 28720 come from switchBranch, getHotAreData and switchArea and hand
            // the raw reply to the listener; 4112, 4105 and 4114 are parsed here.
            case 9:
                mListener.onSwitchSuc(data);
                break;
            case GETHOSAREA:
                mListener.hosarea(data);
                break;
            case 28720:
                mListener.saveAreaChache(data);
                break;
            case 4112: {
                // A reply without a data array ends handling here, and the cached list is not
                // replayed in this case.
                if (data.optJSONArray("data") == null) {
                    return;
                }
                // true stores the raw array text so the error and failure callbacks can show it
                // later.
                nofityData(data.optJSONArray("data").toString(), true);

            }
            break;
            case 4105: {
                // Cleared first so a repeated banner reply replaces the previous slides instead of
                // adding to them.
                pagerList.clear();
                Log.d("dataBean", data.toString());
                BannerVo bannerVo = TaskUtils.gson.fromJson(data.toString(), BannerVo.class);
                try {
                    for (BannerVo.DataBean dataBean : bannerVo.getData()) {
                        // Only entries with advertising position 4 become slides; an exception
                        // while reading the entries is caught and leaves setBanner uncalled.
                        if (dataBean.getAdvertisingPositionId() == 4) {
                            pagerList.add(dataBean);
                        }
                    }
                    mListener.setBanner(pagerList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4114: {
                if (data.optJSONArray("data") == null) {
                    return;
                }

                statisticalModels = GsonUtils.getList(data.optJSONArray("data").toString(), MonthStatisticsBean.class);
                MonthStatisticsBean bean = statisticalModels.get(statisticsMonType - 1);
                mListener.loadCicle(bean);
                // This is the only place the guide is shown; controller is null when the user is
                // logged out or guide building threw.
                if (controller != null)
                    controller.show();

            }
            break;
        }
    }

    public List<MonthStatisticsBean> getStatisticalModels() {
        return statisticalModels;
    }

    public void setStatisticalModels(List<MonthStatisticsBean> statisticalModels) {
        this.statisticalModels = statisticalModels;
    }

    public void setStatisticsMonType(int statisticsMonType) {
        this.statisticsMonType = statisticsMonType;
    }

    @Override
    public void onRequestErro(String erromsg, int requestCode) {
        mListener.dissmisPro();
        mListener.showToast(erromsg);
        mListener.onRefreshComplete();
        //网络异常时显示上次请求的首页信息
        if (4112 == requestCode) {
            String info = SharedPreferencesUtil.getString(context, "moduleInfo_listForHome", "");
            nofityData(info, false);
        }
    }

    public List<BannerVo.DataBean> getPagerList() {
        return pagerList;
    }

    public void setPagerList(List<BannerVo.DataBean> pagerList) {
        this.pagerList = pagerList;
    }

    @Override
    public void onRequestFail(int requestCode) {
        mListener.dissmisPro();
        mListener.showToast("亲,您的网络不顺畅哦!");
        mListener.onRefreshComplete();
        if (4112 == requestCode) {
            String info = SharedPreferencesUtil.getString(context, "moduleInfo_listForHome", "");
            nofityData(info, false);
        }
    }


    /**
     * 刷新gridview data
     *
     * @param saveResult
     */
    private void nofityData(String data, boolean saveResult) {
        // Nothing happens for an empty string, which is also what the cache returns when nothing
        // has been saved.
        if (AbStrUtil.isEmpty(data)) return;

        List<ModuleBean> modules = GsonUtils.getList(data, ModuleBean.class);
        mListener.setGridView(modules);
        if (saveResult) {
            SharedPreferencesUtil.saveString(context, "moduleInfo_listForHome", data);
        }
    }

    /**
     * 切换分院
     *
     * @param comId
     * @param workBranchId
     */

    public void switchBranch(String comId, String workBranchId) {
        mListener.showPro();
        JSONObject obj = new JSONObject();
        try {
            obj.put("comId", comId);
            obj.put("workBranchId", workBranchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other requests here, this one passes the context; the reply comes back as
        // code 9 and goes to onSwitchSuc.
        MainBizImpl.getInstance().onComomReq(this, context, 9, obj, "user/switchBranch");
    }


    /**
     * 医院对应区域
     */

    public void getHotAreData(String comId) {
        JSONObject obj = new JSONObject();
        try {
            // An empty comId returns before any request, so the listener gets no callback.
            if (AbStrUtil.isEmpty(comId)) return;
            obj.put("comId", comId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, GETHOSAREA, obj, "dept/getAreaHospitalByParam");
    }

    /**
     * 先行引导
     */
    private void guideNewbie() {
        try {
            // If context is not an Activity, the cast throws, the catch below swallows it, and
            // controller stays null, so no guide is shown.
            Builder mBuilder = NewbieGuide.with((Activity) context)
                    .setLabel("HOME" + "")
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            Log.e("TAG", "NewbieGuide onShowed: ");
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            Log.e("TAG", "NewbieGuide  onRemoved: ");
                        }
                    })
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int page) {

                        }
                    });
            // When WebUrl.isControl is set, an extra page comes first; the four pages after it are
            // always added, and only the last is built with isLast true.
            if (WebUrl.isControl) {
                mBuilder.addGuidePage(getGuidePage(R.drawable.btmap_home_qy_end, false, false));
            }
            mBuilder.addGuidePage(getGuidePage(R.drawable.btmap_home_one, false, true));

            mBuilder.addGuidePage(getGuidePage(R.drawable.btmap_home_two, false, true));

            mBuilder.addGuidePage(getGuidePage(R.drawable.btmap_home_three, false, false));

            mBuilder.addGuidePage(getGuidePage(R.drawable.btmap_home_end, true, false));
            controller = mBuilder
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private GuidePage getGuidePage(int resid, boolean isLast, boolean needMoretool) {
        // Each page fades in and out over 600 ms and keeps its final alpha.
        Animation enterAnim = new AlphaAnimation(0f, 1f);
        enterAnim.setDuration(600);
        enterAnim.setFillAfter(true);

        Animation exitAnim = new AlphaAnimation(1f, 0f);
        exitAnim.setDuration(600);
        exitAnim.setFillAfter(true);
        // needMoretool picks the view_more_tool layout, used by the first two fixed pages; touches
        // outside the buttons do not dismiss the page.
        GuidePage mPage = GuidePage.newInstance()
                .setLayoutRes(needMoretool ? R.layout.view_more_tool : R.layout.view_home_layout, R.id.btn_exit, R.id.btn_next)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view) {

                        ImageView imageView = view.findViewById(R.id.imageView);
                        imageView.setImageResource(resid);

                        Button tv_next = view.findViewById(R.id.btn_next);
                        Button tv_exit = view.findViewById(R.id.btn_exit);
                        // The last page hides the next button and relabels exit, leaving exit as
                        // its button.
                        if (isLast) {
                            tv_next.setVisibility(View.GONE);
                            tv_exit.setText("知道了");
                        } else {
                            tv_next.setVisibility(View.VISIBLE);
                        }
                        tv_exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Exit removes the whole guide, not just this page.
                                if (controller != null) {
                                    controller.remove();
                                }
                            }
                        });
                    }

                })
                .setBackgroundColor(ContextCompat.getColor(context, R.color.testColor));
        mPage.setEnterAnimation(enterAnim);
        mPage.setExitAnimation(exitAnim);
        return mPage;

    }

    public void switchArea() {
        // With no hospital there is no request and no progress indicator.
        if (AbStrUtil.isEmpty(tools.getValue("hospital")))
            return;
        mListener.showPro();
        JSONObject obj = new JSONObject();
        try {

            obj.put("comId", tools.getValue("hospital"));
            // The reply comes back as code 28720 and goes to saveAreaChache.
            obj.put("secondNodeID", tools.getValue("currentBrachId"));
            MainBizImpl.getInstance().onComomReq(this, 28720, obj, "dept/queryInpationAreaInfoByParam");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onClickLisnter(View v) {

    }

    public void closeController() {
        // Nulling controller keeps a later statistics reply from showing the guide again.
        if (controller != null) {
            controller.remove();
            controller = null;
        }
    }

    public List<DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public List<String> getWenhaoList(){
        // Help text for the home statistics: two headings, each followed by its entries, in
        // display order; a new list is built on each call.
        List<String> list = new ArrayList<>();
        list.add("数据指标说明：");
        list.add("培训人次：参加院内及科内学习任务的总人次");
        list.add("测评人次：参加院内及科内考试任务的总人次");
        list.add("督查任务：查核表抽查、自查、暗访总任务数");
        list.add("未达标项：查核表抽查、自查、暗访发现的未达标项总数");
        list.add("手卫生时机：手卫生抽查、自查、暗访手卫生总时机数");
        list.add("手卫生正确率：手卫生抽查、自查、暗访合计的正确率");
        list.add("手卫生依从率：手卫生抽查、自查、暗访的合计依从率");
        list.add("改进任务：督导本抽查、自查改进总任务数");
        list.add("角色数据权限说明：");
        list.add("1、医疗机构负责人、院感科主任查看全院数据");
        list.add("2、专职感控人员、科室负责人、护理单元负责人、兼职感控人员、感控督导员、感控督导员组长查看负责单元数");
        list.add("3、其他临床医务人员查看本单元数据");
        return list;
    }


    public interface DataListener extends PublicListener {

        void loadData(TemplateDataBean templateDataBean);

        void loadCicle(MonthStatisticsBean bean);

        void onRefreshComplete();

        void setGridView(List<ModuleBean> modules);

        void setBanner(List<BannerVo.DataBean> pagerList);

        void onSwitchSuc(JSONObject object);

        void hosarea(JSONObject data);

        void saveAreaChache(JSONObject data);

    }


}
