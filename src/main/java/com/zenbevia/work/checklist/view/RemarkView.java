/*
 * Renders one checklist entry as a scoring row and writes the user's choice back into the
 * IndexEntryInfo passed to setData. setData fills the title and wires the listeners, then
 * layoutDisplay uses the entry type and evaluation method to pick one input: a single-choice
 * GridView, the add/subtract view, or a deduction picker opened from tv_maximum_points. Each input
 * stores a score on the entry and posts a "result,rowNum" event under "remark_updata" so the
 * parent can react. The score string captured in setData lets isScore compare the current score
 * with the one the row opened with.
 */
package com.zenbevia.work.checklist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.EventManager;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.checklist.adapter.SeletItemAdapter;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.model.ScoreModel;
import com.zenbevia.work.checklist.util.MyJIaJianView;
import com.zenbevia.work.checklist.util.NumUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 打分条目子项布局
 */
public class RemarkView extends LinearLayout implements View.OnClickListener {

    /**
     * Inflating with attach set to true returns the root, so layout is this view itself and the
     * lookups below search its inflated children.
     */
    LinearLayout  layout;

    TextView    tvSerial;      // 编号
    TextView     tvMaximumPoints;    //上限分数
    TextView       tvPoints,tvName;      //扣分上限     描述
    GridView        gvSelet;             ///单选
    MyJIaJianView myJiajianView;   //加减分view
    LinearLayout   ll_points;      //分数上限
    /**
     * mIndexEntryInfo holds the entry from the latest setData; the listeners read this field when
     * an event fires, so they act on the entry last bound.
     */
    Context      context;    IndexEntryInfo mIndexEntryInfo;    SeletItemAdapter seletItemAdapter;
    CheckBox rb_points_not; //分数上限不适用 checkbox
    /**
     * Backing list shared with seletItemAdapter; it is refilled in place so the adapter, created
     * once, sees each new option set.
     */
    private List<ScoreModel> sList;       //gridivew  item bean
    private OptionsPickerView  mDeductionPickerView;          //分数上限弹出框
    /**
     * The picker is bound to this list object, so setDeductionList changes its contents rather
     * than replacing it.
     */
    private List<String> mDeductionList;                  //分数上限 数据
    /**
     * Score as a string, taken in setData before any edit; isScore compares against it.
     */
    String  score;           //原来的分数

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layout = (LinearLayout) LayoutInflater.from(context).inflate(getLayout(), this, true);
        this.context = context;
        sList =new ArrayList<>();  mDeductionList =new ArrayList<>();
        tvSerial = layout.findViewById(R.id.tv_serial);
        tvMaximumPoints = layout.findViewById(R.id.tv_maximum_points);
        tvPoints = layout.findViewById(R.id.tv_points);
        tvName = layout.findViewById(R.id.tv_name);
        gvSelet = layout.findViewById(R.id.gv_selet);
        myJiajianView = layout.findViewById(R.id.my_jiajian_view);
        ll_points = layout.findViewById(R.id.ll_points);
        rb_points_not = layout.findViewById(R.id.rb_points_not);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.remarkView);

        typedArray.recycle();    //内存回收
    }

    /**
     * 赋值
     * @param mIndexEntryInfo
     */
    public void setData(IndexEntryInfo  mIndexEntryInfo){
        tvSerial.setText(mIndexEntryInfo.getRowNum()+"");
        // Taken before any listener can change the entry, so it keeps the opening score.
        score = mIndexEntryInfo.getScore()+"";
        this.mIndexEntryInfo = mIndexEntryInfo;
        String  entryName = this.mIndexEntryInfo.getPrefixCode() + this.mIndexEntryInfo.getEntryName();
        // Methods 15 and 16 show only the prefixed name. Other methods append a colored suffix: a
        // red one-vote-veto label for entry type 1, or else the entry score in blue.
        if(NumUtils.isInNums( this.mIndexEntryInfo.getEvaMethod(),15,16)){ // 加减分  分数上限 不显示括号
            tvName.setText(Html.fromHtml(AbStrUtil.getNotNullStr(entryName)));
        }else {  //其他显示括号
            String  content = 1 == this.mIndexEntryInfo.getEntryType() ? "<font color='#FF0909'>(一票否决)</font>" : "<font color='#26b4ff'>(" + this.mIndexEntryInfo.getEntryScore() + "分)</font>";
            String   formatStr= new StringBuffer().append(entryName+" ").append(content).toString();
            tvName.setText(Html.fromHtml(AbStrUtil.getNotNullStr(formatStr)));
        }

       // Position i indexes sList in the order layoutDisplay built, so the tapped option's score
       // goes straight into the entry and its label is reported.
       gvSelet.setOnItemClickListener((adapterView, view, i, l) -> {      //单选 item 点击事件
            try {
                seletItemAdapter.changeState(i);
                this. mIndexEntryInfo.setScore(sList.get(i).getScore());
                notifyScoreChanged(sList.get(i).getName(), this. mIndexEntryInfo.getRowNum());
            } catch (Exception e) {
                e.printStackTrace();
            }


        });

//监听值变化 滑动加减
        myJiajianView.setJiaJianListener(jiaJianScore -> {
            try {
                this.mIndexEntryInfo.setScore(jiaJianScore);
                myJiajianView.setLinnarlayoutBackgrourd(jiaJianScore== this.mIndexEntryInfo.getEntryScore());

              notifyScoreChanged(jiaJianScore== this.mIndexEntryInfo.getEntryScore()?"是":"否",mIndexEntryInfo.getRowNum());  // 通知父控件打分结果
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        tvMaximumPoints.setOnClickListener(this);

        rb_points_not.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {           //分数上限不适用checkBox点击事件
                // setDeductionList and the picker callback call setChecked in code; the isPressed
                // check keeps those changes from re-reporting or resetting the score here.
                if (!buttonView.isPressed()) return;          //只处理用户点击
                // After the reverse in fillDeductionList, "0" is option 0, so this moves the
                // wheel back to no deduction.
                mDeductionPickerView.setSelectOptions(mDeductionList.indexOf("0"));  //本地更新
                tvMaximumPoints.setText("0");   //选择的本地更新
                // 999 marks the entry as not applicable, apart from every picker value, which is
                // zero or negative. Unchecking stores 0, which counts as no deduction. The picker
                // used above is built in setDeductionList, whose isYIPIAO branch is also the place
                // that makes this checkbox visible.
                if (isChecked) {
                    mIndexEntryInfo.setScore(999);
                    notifyScoreChanged("不适用",mIndexEntryInfo.getRowNum());
                    tvMaximumPoints.setBackgroundResource(R.drawable.maximum_points_cricle_bg);
                    tvMaximumPoints.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    mIndexEntryInfo.setScore(0);
                    notifyScoreChanged("是",mIndexEntryInfo.getRowNum());
                    tvMaximumPoints.setBackgroundResource(R.drawable.maximum_points_yes_cricle_bg);
                    tvMaximumPoints.setTextColor(ContextCompat.getColor(context, R.color.color_40D090));
                }
            }
        });

        // Runs after the listeners are attached, and applies the default selection derived from
        // the stored score.
        layoutDisplay(this.mIndexEntryInfo);

    }

    /**
     * 通知父控件该项打分结果变化
     * @param result
     */
    private void notifyScoreChanged(String result,int position) {
        // Posts one comma-joined string; for example, result "否" at row 3 gives "否,3", so
        // receivers split on the comma.
        EventManager.getInstance().notify(result+","+position,"remark_updata");
    }

    /**
     * 分数是否改变
     * @return
     */
    public  boolean  isScore(){
        // Returns true when the score is unchanged since setData; both sides use the float's
        // default string form.
        return score.equals(String.valueOf(mIndexEntryInfo.getScore()));
    }

    /**
     * 按评价方式显示对应的打分控件
     *
     * @param item
     */
    private void layoutDisplay(IndexEntryInfo item) {
        int evaMethod = item.getEvaMethod();
        int entryType = item.getEntryType();
        // Entry type 1 overrides the evaluation method with a two-option pass/fail grid, where 合格
        // scores 0 and 不合格 scores 1.
        if (1 == entryType) {    //大项 一票否决
            List<ScoreModel> list = new ArrayList<>();
            ScoreModel m = new ScoreModel();
            m.setName("合格");
            m.setScore(0);
            ScoreModel m1 = new ScoreModel();
            m1.setName("不合格");
            m1.setScore(1);
            list.add(m);
            list.add(m1);
            showEvaMethod(list, list.size(), item.getScore(),item.getEvaMethod(), entryType);
        } else {
            // The options are listed 是 first, then 否. Method 15 stores a flag (是 0, 否 1). Methods
            // 1 and 4 store points (是 the full entry score, 否 0).
            if (1 == evaMethod || 4 == evaMethod || evaMethod == 15) {  //是否  是否加减分
                List<ScoreModel> list = new ArrayList<>();

                ScoreModel m = new ScoreModel();
                m.setName("否");
                m.setScore(evaMethod == 15 ? 1 : 0);
                ScoreModel m1 = new ScoreModel();
                m1.setName("是");
                m1.setScore(evaMethod == 15 ? 0 : item.getEntryScore());
                list.add(m1);
                list.add(m);
                showEvaMethod(list, list.size(), item.getScore(), item.getEvaMethod(),entryType);

            } else if (evaMethod== 3) {    //加分和减分

                // Methods 3 and 10 both use the add/subtract view and differ only in the flag that
                // shows its extra text.
                showEvaMethodJIAJIAN(item.getScore(), item.getEntryScore(), false);

            } else  if (evaMethod== 10) {    //加分和减分

                showEvaMethodJIAJIAN(item.getScore(), item.getEntryScore(), true);

            } else if (evaMethod == 2) {   //四个选择

                // Four fixed grades. getMorenSelectorPosition maps a stored 5, 3 or 1 back to A, B
                // or C, and anything else to D.
                List<ScoreModel> list = new ArrayList<>();
                ScoreModel m = new ScoreModel();
                m.setName("A 5分");
                m.setScore(5);
                ScoreModel m1 = new ScoreModel();
                m1.setName("B 3分");
                m1.setScore(3);
                ScoreModel m2 = new ScoreModel();
                m2.setName("C 1分");
                m2.setScore(1);
                ScoreModel m3 = new ScoreModel();
                m3.setName("D 0分");
                m3.setScore(0);
                list.add(m);
                list.add(m1);
                list.add(m2);
                list.add(m3);
                showEvaMethod(list, list.size(), item.getScore(), item.getEvaMethod(),entryType);

            }
            else if (evaMethod== 5) {    //分数上限

                // Methods 5 and 17 use the deduction picker without the not-applicable checkbox;
                // method 14 adds it.
                showEvaMethodMarks(item,false);

            }
            else if (evaMethod== 17) {  //分数上限

                showEvaMethodMarks(item,false);

            }
            else if (evaMethod == 14) {  //分数上限+一票否决

                showEvaMethodMarks(item,true);

            }
            else {
                // Any other method gets 否, 是 and 不适用, with 不适用 stored as 2. Method 16 swaps the
                // 是/否 scores so that 否 is 1, as with method 15.
                List<ScoreModel> list = new ArrayList<>();
                ScoreModel m = new ScoreModel();
                m.setName("否");
                m.setScore(evaMethod == 16 ? 1 : 0);
                ScoreModel m1 = new ScoreModel();
                m1.setName("是");
                m1.setScore(evaMethod == 16 ? 0 : 1);
                ScoreModel m2 = new ScoreModel();
                m2.setName("不适用");
                m2.setScore(2);
                list.add(m);
                list.add(m1);
                list.add(m2);
                showEvaMethod(list, list.size(), item.getScore(), item.getEvaMethod(), entryType);

            }
        }

    }


    private void showEvaMethodMarks(IndexEntryInfo item, boolean isYIPIAO) {
        // Same view as the ll_points field.
        findViewById(R.id.ll_points).setVisibility(View.VISIBLE);   //弹出分数上限
        fillDeductionList(item,isYIPIAO);  //分数上限数据填充

    }

    /**
     * Builds the picker values from the entry score down in steps of 0.5, then reverses them so 0
     * comes first. For entryScore 2: -2.0, -1.5, -1.0, -0.5, then i reaches exactly 0 and "0" is
     * added before the break. Reversed, the list is 0, -0.5, -1.0, -1.5, -2.0. An entry score of 0
     * gives just "0", and a negative one gives an empty list.
     */
    private void fillDeductionList(IndexEntryInfo item, boolean isYIPIAO) {
        float entryScore = item.getEntryScore();
        List<String> list = new ArrayList<>();
        for (float i = entryScore; i >= 0; i = (float) (i - 0.5)) {
            if (i == 0) {
                list.add("0");
                break;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            list.add("-" + decimalFormat.format(i));
            // When the score is not a multiple of 0.5, i never hits 0. For example, 1.2 gives
            // -1.2, -0.7 and -0.2; at 0.2 this adds "0", and the loop then ends below zero. The
            // "0.0" format rounds each label to one decimal.
            if (i < 0.5 && entryScore > 0) {
                list.add("0");
            }
        }

        Collections.reverse(list);
        setDeductionList(item,list,isYIPIAO);

    }

    public void setDeductionList(IndexEntryInfo item, List<String> mDeductionList,boolean isYIPIAO) {
        try {
            // Copies into the field list in place because the picker holds that list object.
            if (this.mDeductionList.size() > 0)
                this.mDeductionList.clear();
            this.mDeductionList.addAll(mDeductionList);
            float score = item.getScore();
            tvPoints.setText("扣分上限" + item.getEntryScore() + "分");
            // With the veto option, the checkbox is shown and the value box becomes 100x36 dp with
            // margins. The round "cricle" drawables are then chosen because the visibility test
            // passes. A stored 999 is drawn black, 0 green and any deduction red.
            if (isYIPIAO){
                rb_points_not.setVisibility(VISIBLE);

                LinearLayout.LayoutParams  params=new LinearLayout.LayoutParams(AbViewUtil.dp2Px(context,100),AbViewUtil.dp2Px(context,36));
                params.setMargins(AbViewUtil.dp2Px(context,10),AbViewUtil.dp2Px(context,15),0,AbViewUtil.dp2Px(context,15));
                 params.gravity= Gravity.CENTER;
                 tvMaximumPoints.setLayoutParams(params);
                if (score==999){
                    tvMaximumPoints.setBackgroundResource(rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_cricle_bg:R.drawable.maximum_points_bg);
                    tvMaximumPoints.setTextColor(ContextCompat.getColor(context,R.color.black));
                }else {
                    tvMaximumPoints.setBackgroundResource(score == 0 ? (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_yes_cricle_bg:R.drawable.maximum_points_yes_bg) : (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_no_cricle_bg:R.drawable.maximum_points_no_bg));
                    tvMaximumPoints.setTextColor(score == 0 ? ContextCompat.getColor(context, R.color.color_40D090) : ContextCompat.getColor(context, R.color.color_f80000));

                }

            }else {
                tvMaximumPoints.setBackgroundResource(score == 0 ? (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_yes_cricle_bg:R.drawable.maximum_points_yes_bg) : (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_no_cricle_bg:R.drawable.maximum_points_no_bg));
                tvMaximumPoints.setTextColor(score == 0 ? ContextCompat.getColor(context, R.color.color_40D090) : ContextCompat.getColor(context, R.color.color_f80000));

            }
            // 999 is displayed as "0" with the checkbox checked; the checkbox handler ignores this
            // call because it is not a press.
            int option = 0;
            if (score == 999) {
                tvMaximumPoints.setText("0");
                rb_points_not.setChecked(true);
            } else {
                tvMaximumPoints.setText(score == 0 ? "0" : score + "");
                rb_points_not.setChecked(false);
            }

            // Finds the index of the option whose value equals the stored score. "-1.5" parses to
            // -1.5, and "0" matches a score of 0. A score not in the list (999 among them) starts
            // at option 0, no deduction.
            for (String name : this.mDeductionList) {
                if (Float.valueOf(name) == score) break;
                option++;
            }
            if (option == this.mDeductionList.size()) option = 0;


            // The picker is built only once, and its callback keeps isYIPIAO from this first call
            // but reads the entry that setData set last. Later calls only refill the shared option
            // list and move the selection.
            if (mDeductionPickerView == null) {
                // options1 is the wheel index into this.mDeductionList, and its string parses back
                // to the stored float; for example, "-1.5" becomes -1.5.
                mDeductionPickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    try {
                        float score1 = mIndexEntryInfo.getScore();
                        String s = this.mDeductionList.get(options1);    //返回对象
                        tvMaximumPoints.setText(s);   //选择的本地更新
                        float sco = Float.parseFloat(s);

                        if (isYIPIAO){
                            // Picking 0 while the entry is marked not applicable keeps 999 and
                            // reports 不适用, and the score is not overwritten.
                            if (sco == 0&&score1==999) {
                                notifyScoreChanged("不适用",mIndexEntryInfo.getRowNum());
                                tvMaximumPoints.setBackgroundResource(rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_cricle_bg:R.drawable.maximum_points_bg);
                                tvMaximumPoints.setTextColor(ContextCompat.getColor(context,R.color.black));

                            }else {
                                notifyScoreChanged(sco !=0? "否":"是",mIndexEntryInfo.getRowNum());
                                tvMaximumPoints.setBackgroundResource(sco == 0 ? (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_yes_cricle_bg:R.drawable.maximum_points_yes_bg) : (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_no_cricle_bg:R.drawable.maximum_points_no_bg));
                                tvMaximumPoints.setTextColor(sco == 0 ? ContextCompat.getColor(context, R.color.color_40D090) : ContextCompat.getColor(context, R.color.color_f80000));

                                mIndexEntryInfo.setScore(sco);

                            }
                            // Any real deduction clears the not-applicable checkbox; its handler
                            // skips this because the change is not a press.
                            if (sco!=0)
                                rb_points_not.setChecked(false);


                        }else {
                            // Without the veto option every pick is stored directly: 0 reports 是
                            // and a deduction reports 否.
                            notifyScoreChanged(sco != 0 ? "否" : "是" ,mIndexEntryInfo.getRowNum());
                            tvMaximumPoints.setBackgroundResource(sco == 0 ? (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_yes_cricle_bg:R.drawable.maximum_points_yes_bg) : (rb_points_not.getVisibility()==VISIBLE?R.drawable.maximum_points_no_cricle_bg:R.drawable.maximum_points_no_bg));
                            tvMaximumPoints.setTextColor(sco == 0 ? ContextCompat.getColor(context, R.color.color_40D090) : ContextCompat.getColor(context, R.color.color_f80000));

                            mIndexEntryInfo.setScore(sco);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                        .setDecorView((ViewGroup) findViewById(R.id.activity_rootview))
                        .setCancelText("取消")//取消按钮文字
                        .setCancelColor(getResources().getColor(R.color.font_blak))
                        .setSubmitText("确定")//确认按钮文字
                        .setSubmitColor(getResources().getColor(R.color.font_blak))
                        .setContentTextSize(24)//滚轮文字大小
                        .setTextColorCenter(getResources().getColor(R.color.black))
                        .setLineSpacingMultiplier(1.8f)
                        .setSelectOptions(option)
                        .setDividerColor(getResources().getColor(R.color.white))
                        .build();

                // The builder is not given the list, so the options are attached here; the else
                // branch reuses the picker and only moves the selection and reloads the list.
                mDeductionPickerView.setPicker(this.mDeductionList);
            }else {
                mDeductionPickerView.setSelectOptions(option);
                mDeductionPickerView.setPicker(this.mDeductionList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 加减分
     */
    public void showEvaMethodJIAJIAN(float score, float entryScore, boolean isJIAJIANAndYIPIAO) {
        try {
            // Method 10 shows the view's extra text and method 3 hides it. The background is
            // highlighted when the stored score equals the entry score, the same test the value
            // listener uses.
            myJiajianView.setVisibility(VISIBLE);
            myJiajianView.setTvTextVisivi(isJIAJIANAndYIPIAO?VISIBLE:GONE);
            myJiajianView.setMax(entryScore);      //分数上限
            myJiajianView.setNumEt(score);
            myJiajianView.setLinnarlayoutBackgrourd(score==entryScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 其他打分方式
     *
     * @param list
     * @param size
     */
    private void showEvaMethod(List<ScoreModel> list, int size, Float score, int Evalutemothod,int entryType) {
        setSeletItemAdapter(list, size, score, Evalutemothod, entryType);

    }

    /**
     * 其他打分单选gridview item适配器
     * @param list
     * @param size
     */
    private void setSeletItemAdapter(List<ScoreModel> list, int size, float score, int Evalutemothod,int entryType) {
        try {
            // One column per option keeps every choice in a single row, with 15 dp between them.
            gvSelet.setVisibility(VISIBLE);
            sList.clear();
            sList.addAll(list);
            gvSelet.setNumColumns(size);      //列数
            gvSelet.setHorizontalSpacing(AbViewUtil.dp2Px(context,15));
            // The adapter is created once over sList; later calls refill sList and pass it back
            // through setList.
            if (seletItemAdapter == null) {
                seletItemAdapter = new SeletItemAdapter(context, sList);
                gvSelet.setAdapter(seletItemAdapter);
            }
            // The default index comes from the stored score, mapped onto the option order that
            // layoutDisplay built.
            int morenSelectorPosition = getMorenSelectorPosition(size, score, Evalutemothod,entryType);    //默认选中
            seletItemAdapter.setList(sList);
            seletItemAdapter.changeState(morenSelectorPosition);        //默认选中项
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_maximum_points:  //分数上限
                    // Closes the soft keyboard, then shows the picker that setDeductionList built.
                    AbViewUtil.colseVirtualKeyboard(context);
                    mDeductionPickerView.show();   //弹出分数上限选项
                break;
        }
    }


    /**
     * 根据当前分数计算默认选中项
     * @param size
     * @param score
     * @param Evalutemothod
     * @return
     */
    private int getMorenSelectorPosition(int size, float score, int Evalutemothod,int entryType) {
        // position indexes the option order from layoutDisplay. 3 is D in the four-grade list and
        // stays when no grade matches.
        int position = 3;       //ABCD 默认 D
        // Three options: a score above 1 is used as the index itself, so 2 selects 不适用. For method
        // 16 (否 1, 是 0), a score of 1 selects 否 at index 0 and 0 selects 是 at index 1. Otherwise
        // (否 0, 是 1), 1 selects index 1 and 0 selects index 0.
        if (size == 3) {
            if (Evalutemothod==15||Evalutemothod==16) {
                if (score > 1) position = (int) score;
                else if (score > 0) position = 0;
                else position = 1;
            } else {
                if (score > 1) position = (int) score;
                else if (score > 0) position = 1;
                else position = 0;
            }

        }
        else if (size == 2) {
            // Two options: for entry type 1, any nonzero score selects 不合格. For method 15 (是 0, 否
            // 1), a positive score selects 否. For methods 1 and 4, a score that is not positive
            // selects 否, so a full entry score selects 是.
            if ( entryType == 1 ?(score != 0):( Evalutemothod==15||Evalutemothod==16)?score>0:!(score > 0) )
                position = 1;
            else position = 0;
        }else {
            // Four grades: exact matches on 5, 3 and 1 select A, B and C.
            if(score==5)
                position = 0;
            else if (score==3)
                position = 1;
            else if (score==1)
                position = 2;         //C
        }
        return position;
    }


    /**
     * Called from the constructor. A different layout changes what is inflated, and it must still
     * contain every id looked up there.
     */
    public int getLayout() {
        return R.layout.remark_view;
    }

}
