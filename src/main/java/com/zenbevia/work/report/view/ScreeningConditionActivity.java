/*
 * Collects report filter choices (label type, supervision type, department units, supervision
 * tools and a start/end time) into one SearchManageBean and hands it back to the caller. On start,
 * the bean comes from the "data" extra when one is present. Otherwise the label and supervision
 * lists are fetched from the server, and the parsed response becomes the bean. Grid taps, picker
 * selections and the results from SelectedMvvmActivity and SelectToolActivity all write into that
 * shared bean and update their labels. Confirm returns the bean under "data" with RESULT_OK, while
 * reset clears the selections but keeps the fetched lists.
 */
package com.zenbevia.work.report.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.dialog.DatePickPop;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.TimeUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.vo.NewDepartVos;
import com.zenbevia.vo.SpinnerBean;
import com.zenbevia.work.report.adapter.ConditionAdapter;
import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.model.LabelSuperBean;
import com.zenbevia.work.report.model.SearchManageBean;
import com.zenbevia.work.report.model.ToolBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONObject;

public class ScreeningConditionActivity extends BaseFragmentActivity implements View.OnClickListener, RequestInterface {

    /**
     * Request code for SelectToolActivity, matched in onActivityResult.
     */
    private static final int SUPERVISORY_TOOLS = 3;
    /**
     * Request code for the department unit picker started by startSelecellActivity.
     */
    public static final int IS_RADIO_NUMBER_SEL = 0x110;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screening_condition_layout);
        setViews();
    }

    /**
     * Holds every selection made on this screen and is what confirm returns. It is replaced
     * wholesale by the restored extra or by the server response.
     */
    SearchManageBean searchManageBean = new SearchManageBean();
    Button deapartTxt;
    /**
     * adapter drives the supervision type grid and adapter1 drives the label grid. Both stay null
     * until setData runs.
     */
    ConditionAdapter adapter, adapter1;
    TextView startTime, endTime, resetBtn, comfirmBtn;
    GridView checktypeGv, labelGv;
    /**
     * A value of 5 selects the free date picker for both ends; any other value selects a period
     * list.
     */
    int searchTimeType;
    String comID;
    OptionsPickerView mPeriodPickerView;
    List<SpinnerBean> beans;

    private void setViews() {
        comID = tools.getValue("hospital");
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) findView(R.id.filer_scroll));
        deapartTxt = findView(R.id.deapartTxt);
        tooltypeTxt = findView(R.id.tooltype_txt);
        tooltypeTxt.setOnClickListener(this);
        checktypeGv = findView(R.id.checktype_gv);
        CommonTopView topview = findView(R.id.commontopview);
        topview.init(this);
        deapartTxt.setOnClickListener(this);
        resetBtn = findView(R.id.resetBtn);
        resetBtn.setOnClickListener(this);
        comfirmBtn = findView(R.id.comfirmBtn);
        comfirmBtn.setOnClickListener(this);
        startTime = findView(R.id.start_time);//起始
        endTime = findView(R.id.end_time);//结束
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        labelGv = findView(R.id.label_gv);
        // Defaults to 1 when the caller passes no type.
        searchTimeType = getIntent().getIntExtra("searchTimeType", 1);
        if (searchTimeType != 5) {
            // For any type other than 5, the period options are looked up with the type as a
            // string key. beans stays null for type 5, and only the date picker is used then.
            beans = AbStrUtil.getTimeData().get(searchTimeType + "");
        }
        // Tapping the checked item again toggles it off: the check moves back to position 0 and
        // the dimension value is cleared. Otherwise the tapped item is checked, and its id,
        // possibly null, becomes the dimension value.
        checktypeGv.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.getCheckPos() == position) {
                adapter.setCheckPos(0);
                searchManageBean.setDimValue(null);
                return;
            }
            // checkList is the same list the adapter was built with in setData, so grid positions
            // index it directly.
            LabelSuperBean bean = checkList.get(position);
            adapter.setCheckPos(position);
            if (bean.getId() != null) {
                searchManageBean.setDimValue(bean.getId());
            } else {
                searchManageBean.setDimValue(null);
            }
        });

        // Follows the same toggle rule as the supervision grid, but writes the label type instead.
        labelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter1.getCheckPos() == position) {
                    adapter1.setCheckPos(0);
                    searchManageBean.setLabelType(null);
                    return;
                }
                LabelSuperBean bean = reportList.get(position);
                adapter1.setCheckPos(position);
                if (bean.getId() != null) {
                    searchManageBean.setLabelType(bean.getId());
                } else {
                    searchManageBean.setLabelType(null);
                }
            }
        });
        // A bean passed in by the caller restores the previous filter, including its label and
        // supervision lists, so no server request is made.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("data") != null) {
            searchManageBean = (SearchManageBean) getIntent().getExtras().getSerializable("data");
            setData(searchManageBean);
            // Rebuilds the unit id list and the department label from the restored map.
            setManagerDept(AbStrUtil.getMapSize(searchManageBean.getMaps()), searchManageBean.getMaps());
            if (!ListUtils.isEmpty(searchManageBean.getIndexLibIdList())) {
                tooltypeTxt.setText("已选择" + searchManageBean.getIndexLibIdList().size() + "个督查工具");
            } else {
                tooltypeTxt.setText("");
            }
        } else {
            queryLabelTypeAndSupervisionType();
        }
    }

    /**
     * Tag passed with the request so onRequestSucesss can pick out this response.
     */
    private static final int SUCESS = 512;

    /**
     * Shows the progress dialog, which one of the three RequestInterface callbacks dismisses.
     */
    public void queryLabelTypeAndSupervisionType() {
        showprocessdialog();
        JSONObject body = new JSONObject();
        MainBizImpl.getInstance().onComomReq(this, SUCESS, body, "reportApply/queryLabelTypeAndSupervisionType");
    }

    List<LabelSuperBean> reportList, checkList;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The bean goes back under "data", the same key this screen reads on entry, so the
            // caller can reopen it with the same filter.
            case R.id.comfirmBtn:
                intent = new Intent();
                Bundle data = new Bundle();
                data.putSerializable("data", searchManageBean);
                intent.putExtras(data);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.resetBtn:
                //重置 则将所有选择项全部置为未选择的初始状态 ，并清除请求数据中所有选中项标记
                // The adapters are null when the lists never arrived.
                if (adapter1 != null) adapter1.setCheckPos(0);
                if (adapter != null) adapter.setCheckPos(0);
                // The map is null when no unit selection was ever made or restored.
                if (searchManageBean.getMaps() != null) {
                    searchManageBean.getMaps().clear();
                }
                tooltypeTxt.setText("");
                deapartTxt.setText("");
                searchManageBean.setDimValue(null);
                searchManageBean.setLabelType(null);
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibIdList())) {
                    searchManageBean.getIndexLibIdList().clear();
                }
                if (!ListUtils.isEmpty(searchManageBean.getUnitIdList())) {
                    searchManageBean.getUnitIdList().clear();
                }
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibId())) {
                    searchManageBean.getIndexLibId().clear();
                }
                deapartTxt.setOnClickListener(this);
                // Clears both the raw times and their display text.
                resetTime();//重置时间
                break;
            case R.id.start_time://开始时间
                // With type 5 both ends use the date picker, otherwise the period picker. The
                // second argument is 1 for the start and 0 for the end.
                if (searchTimeType != 5) {
                    ShowPickerView(startTime, 1);
                } else {
                    showDatePicDialog(startTime, 1);
                }
                break;
            case R.id.end_time://结束时间
                if (searchTimeType != 5) {
                    ShowPickerView(endTime, 0);
                } else {
                    showDatePicDialog(endTime, 0);
                }
                break;
            case R.id.deapartTxt://科室选择
                // Passes the current map so the picker can show what is already selected.
                startSelecellActivity(searchManageBean.getMaps());
                break;
            case R.id.tooltype_txt://督查工具
                intent = new Intent(this, SelectToolActivity.class);
                Bundle bundle = new Bundle();
                // Previously chosen tools are sent only when there are any, so the tool screen can
                // preselect them.
                if (!ListUtils.isEmpty(searchManageBean.getIndexLibId())) {
                    bundle.putSerializable("selList", (Serializable) searchManageBean.getIndexLibId());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, SUPERVISORY_TOOLS);
                break;

        }
    }

    /**
     * Last chosen positions in beans, options for the start picker and options1 for the end
     * picker. Both are -1 until a picker first opens, and resetTime leaves them untouched, so a
     * picker reopens at its last position.
     */
    int options = -1, options1 = -1;

    /**
     * Only the time fields are cleared; the remembered picker positions are kept.
     */
    void resetTime() {
        searchManageBean.setStartTime(null);
        searchManageBean.setEndTime(null);
        searchManageBean.setStartTimeStr("");
        searchManageBean.setEndTimeStr("");
        startTime.setText("");
        endTime.setText("");
    }

    /**
     * 显示选项选择器
     *
     * @param type 0 是结束，1 是开始
     */
    public void ShowPickerView(TextView textView, int type) {
        //开始时间结束时间的默认选取区分  开始时间选取结束时间 范围内的值
        if (options1 < 0 && options < 0) {
            // On first use, both positions start at the entry for the current month. indexOf
            // relies on SpinnerBean equality and yields -1 when no entry matches.
            String cruentData = TimeUtil.getCurrentDate("yyyy年MM月");
            SpinnerBean bean = new SpinnerBean("", cruentData);
            options1 = beans.indexOf(bean);
            options = beans.indexOf(bean);
        }
        // Inside the listener, the first parameter options shadows the field of the same name and
        // is the position chosen in beans. The field itself is written through
        // ScreeningConditionActivity.this.
        mPeriodPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options, int options1, int options2, View v) {
                //返回的分别是三个级别的选中位置
                try {
                    if (type == 1) {//开始时间
                        SpinnerBean bean = beans.get(options);
                        // Type values are compared as integers, so an equal start and end are
                        // allowed. For example, with an end of type 5, choosing a start of type 7
                        // shows the toast and returns without changing the bean or the label.
                        if (!AbStrUtil.isEmpty(searchManageBean.getEndTime()) && AbStrUtil.getNotNullInt(bean.type) > AbStrUtil.getNotNullInt(searchManageBean.getEndTime())) {
                            ToastUtils.showToast(ScreeningConditionActivity.this, "开始时间不能大于结束时间");
                            return;
                        }
                        // Stores the position so the start picker reopens on this entry.
                        ScreeningConditionActivity.this.options = options;
                        searchManageBean.setStartTime(bean.type);
                        searchManageBean.setStartTimeStr(bean.name);
                        textView.setText(bean.name);
                    } else {//结束时间
                        SpinnerBean bean = beans.get(options);
                        // Mirrors the start check: an end whose type is lower than the start's is
                        // rejected.
                        if (!AbStrUtil.isEmpty(searchManageBean.getStartTime()) && AbStrUtil.getNotNullInt(bean.type) < AbStrUtil.getNotNullInt(searchManageBean.getStartTime())) {
                            ToastUtils.showToast(ScreeningConditionActivity.this, "结束时间不能小于开始时间");
                            return;
                        }
                        ScreeningConditionActivity.this.options1 = options;
                        searchManageBean.setEndTime(bean.type);
                        searchManageBean.setEndTimeStr(bean.name);
                        textView.setText(bean.name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setDecorView((ViewGroup) findView(R.id.activity_rootview))
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(ContextCompat.getColor(this, R.color.font_blak))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(ContextCompat.getColor(this, R.color.font_blak))
                .setContentTextSize(24)//滚轮文字大小
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(ContextCompat.getColor(this, R.color.white))
                .build();
        // The start picker opens on the last start position and the end picker on the last end
        // position.
        mPeriodPickerView.setSelectOptions(type == 1 ? options : options1);
        mPeriodPickerView.setPicker(beans);
        mPeriodPickerView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0 that carries data is applied. The returned map replaces the
        // bean's map, and the unit list is rebuilt from it.
        if (requestCode == IS_RADIO_NUMBER_SEL && resultCode == 0) {
            if (data != null) {
                Map<String, List<ChrangeTwoChildren>> tempMaps;
                BundleParData baseDate = (BundleParData) data.getSerializableExtra("data");
                searchManageBean.setMaps(baseDate.getMaps());
                tempMaps = baseDate.getMaps();
                setManagerDept(AbStrUtil.getMapSize(tempMaps), tempMaps);
            }

        } else if (requestCode == SUPERVISORY_TOOLS && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The ToolBean ids are converted to integers for the request list. The beans
            // themselves are kept in indexLibId so the tool screen can preselect them next time.
            List<ToolBean> seledList = (List<ToolBean>) bundle.getSerializable("selList");
            List<Integer> list = new ArrayList<>();
            for (ToolBean bean : seledList) {
                list.add(AbStrUtil.getNotNullInt(bean.getId()));
            }
            if (!ListUtils.isEmpty(seledList)) {
                tooltypeTxt.setText("已选择" + seledList.size() + "个督查工具");
            } else {
                tooltypeTxt.setText("");
            }
            searchManageBean.setIndexLibIdList(list);
            searchManageBean.setIndexLibId(seledList);
        }
    }

    Button tooltypeTxt;

    /**
     * 设置科室选择的提示文字以及科室单元列表的添加
     *
     * @param selectedCount 选中个数
     * @param tempMaps
     */
    private void setManagerDept(int selectedCount, Map<String, List<ChrangeTwoChildren>> tempMaps) {
        // A null or empty map, or a count of zero or less, clears the label and any stored unit
        // ids.
        if (tempMaps == null || tempMaps.isEmpty() || selectedCount <= 0) {
            deapartTxt.setText("");
            if (!ListUtils.isEmpty(searchManageBean.getUnitIdList()))
                searchManageBean.getUnitIdList().clear();
        } else {
            // Flattens the unit ids of every list in the map, and the label shows this total
            // rather than selectedCount. For example, {A:[u1,u2], B:[u3]} gives three ids and
            // "已选择3个单元".
            List<Integer> list = new ArrayList<>();
            Iterator it = tempMaps.keySet().iterator();
            while (it.hasNext()) {
                List<ChrangeTwoChildren> tempList = tempMaps.get(it.next());
                for (ChrangeTwoChildren bean : tempList) {
                    list.add(bean.getUnitId());
                }
            }
            searchManageBean.setUnitIdList(list);
            deapartTxt.setText("已选择" + list.size() + "个单元");
        }
    }

    public void startSelecellActivity(Map<String, List<ChrangeTwoChildren>> map) {
        Intent intent;
        Bundle data;
        // The result arrives in onActivityResult under IS_RADIO_NUMBER_SEL as a BundleParData.
        intent = new Intent(this, SelectedMvvmActivity.class);
        data = new Bundle();
        BundleParData baseDate = new BundleParData();
        baseDate.setMaps(map);
        data.putSerializable("data", baseDate);
        intent.putExtras(data);
        startActivityForResult(intent, IS_RADIO_NUMBER_SEL);
    }


    /**
     * 初始化标签模块 以及动态查询部分界面数据的封装即显示
     */
    void setData(SearchManageBean bean) {
        //标签模块
        reportList = bean.getLabelTypeList();
        checkList = bean.getSupervisionTypeList();
        // The adapters are built only on the first call. Later calls keep the existing adapters
        // and just notify them.
        if (adapter1 == null) {
            adapter1 = new ConditionAdapter(mcontext, reportList, true);
            int defPos = 0;
            // The saved label type is matched by building a LabelSuperBean with that id and
            // finding it with indexOf, which depends on LabelSuperBean equality.
            if (bean.getLabelType() != null && !ListUtils.isEmpty(bean.getLabelTypeList())) {
                LabelSuperBean rbean = new LabelSuperBean();
                rbean.setId(bean.getLabelType());
                int pos = bean.getLabelTypeList().indexOf(rbean);
                defPos = pos;
                adapter1.setCheckPos(defPos);
            } else {
                adapter1.setCheckPos(0);
            }
            labelGv.setAdapter(adapter1);
        } else {
            adapter1.notifyDataSetChanged();
        }

        //督查类型部分
        if (adapter == null) {
            adapter = new ConditionAdapter(mcontext, checkList, true);
            int defPos = 0;
            if (bean.getDimValue() != null) {
                LabelSuperBean rbean = new LabelSuperBean();
                rbean.setId(bean.getDimValue());
                int pos = checkList.indexOf(rbean);
                // When the saved dimension value is not in the list, position 0 is checked
                // instead.
                defPos = pos >= 0 ? pos : defPos;
                adapter.setCheckPos(defPos);
            } else {
                adapter.setCheckPos(defPos);
            }
            checktypeGv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Null time strings display as empty text.
        startTime.setText(AbStrUtil.getNotNullStr(bean.getStartTimeStr()));
        endTime.setText(AbStrUtil.getNotNullStr(bean.getEndTimeStr()));

    }


    @Override
    public void onRequestSucesss(int loadtype, JSONObject jobj) {
        dismissdialog();
        // The parsed "data" object replaces the whole bean, including any selection recorded
        // before the response arrived.
        if (loadtype == SUCESS) {
            searchManageBean = GsonUtils.JsonToObject(jobj.optJSONObject("data").toString(), SearchManageBean.class);
            setData(searchManageBean);
        }
    }

    @Override
    public void onRequestErro(String erromsg, int loadtype) {
        // Errors and network failures only dismiss the dialog and show a toast. No adapters are
        // created, so the grids stay empty.
        dismissdialog();
        ToastUtils.showToast(this, erromsg);
    }

    @Override
    public void onRequestFail(int loadtype) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }

    public List<NewDepartVos.DataBean.ChildrenBean> toJson(List<NewDepartVos.DataBean.ChildrenBean> pubList, boolean to) {
        List<NewDepartVos.DataBean.ChildrenBean> temBeans = new ArrayList<>();
        for (NewDepartVos.DataBean.ChildrenBean bean : pubList) {
            // && binds tighter than ||, so when to is true every child is kept. Otherwise only
            // children with isSelected() equal to 1 and a non-null department id are kept.
            if (bean.isSelected() == 1 && bean.getWordDepartId() != null || to) {
                temBeans.add(bean);
            }
        }
        return temBeans;
    }

    DatePickPop datePicDialog;

    /**
     * 日期选择器
     *
     * @param tv
     * @param type 0 是结束，1 是开始
     */
    private void showDatePicDialog(TextView tv, int type) {
        // The popup is created once with a no-op callback. Each call then passes its own callback
        // to showDate, capturing the target view and type.
        if (datePicDialog == null) {
            datePicDialog = new DatePickPop(mcontext, date -> {

            }, 1);
        }
        datePicDialog.showDate(date -> {
            if (type == 1) {
                if (!AbStrUtil.isEmpty(searchManageBean.getEndTime())) {
                    // Dates are compared in the yyyy.MM.dd format. A positive result, meaning the
                    // start is after the end, is rejected and leaves the bean unchanged.
                    if (TimeUtil.compare_date(date, searchManageBean.getEndTime(), "yyyy.MM.dd") > 0) {
                        ToastUtils.showToast(ScreeningConditionActivity.this, "开始时间不能大于结束时间");
                        return;
                    }
                }
                searchManageBean.setStartTime(date);

            } else {
                if (!AbStrUtil.isEmpty(searchManageBean.getStartTime())) {
                    // An end before the start is rejected; the same day is allowed, as in the
                    // period picker.
                    if (TimeUtil.compare_date(date, searchManageBean.getStartTime(), "yyyy.MM.dd") < 0) {
                        ToastUtils.showToast(ScreeningConditionActivity.this, "结束时间不能小于开始时间");
                        return;
                    }
                }
                searchManageBean.setEndTime(date);

            }
            // Here only the raw time is stored in the bean; unlike the period picker, the display
            // string fields are not set.
            tv.setText(date);
        });
        // The minimum selectable date is applied after every showDate call.
        datePicDialog.setMinDate(2018, 1, 1);
    }
}
