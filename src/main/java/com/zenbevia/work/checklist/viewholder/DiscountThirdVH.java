/*
 * Looks up, once per row, every control an entry row may show: serial number, name, three radio
 * groups, the stepper, two deduction panels, attachments, photo, entry area and remark. Which
 * controls are shown is decided by the code that binds the row, not here.
 */
package com.zenbevia.work.checklist.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.work.checklist.util.MyJIaJianView;
import com.zenbevia.work.checklist.view.AswerView;

/**
 * 条目行：序号、名称、各打分控件（三选、两选、四选、加减分、两种扣分）、附件、评价标准
 */
public class DiscountThirdVH extends RecyclerView.ViewHolder {
    public TextView serialTv;
    public TextView tvName;
    public RadioGroup radiogroup1;
    public RadioGroup radiogroup2;
    public RadioGroup radiogroup4;
    public MyJIaJianView myJiajianView;
    public View llPoints;
    public TextView scoreScaleTv;
    /**
     * Typed as CompoundButton, so any checkable view in the layout fits this id.
     */
    public CompoundButton rbPointsNot;
    public TextView tvPoints;
    public View llPoints1;
    public TextView scoreScaleTv1;
    public TextView tvPoints1;
    public AswerView aswerView;
    /**
     * Kept as plain View because this class reads no text or checked state from these views.
     */
    public View tvPhoto;
    public View rlEntry;
    public View tvRemark;

    public DiscountThirdVH(View itemView) {
        // findViewById returns null for an id that is not in the inflated layout, so a layout
        // missing one of these ids leaves that field null.
        super(itemView);
        serialTv = itemView.findViewById(R.id.tv_serial);
        tvName = itemView.findViewById(R.id.tv_name);
        radiogroup1 = itemView.findViewById(R.id.radiogroup1);
        radiogroup2 = itemView.findViewById(R.id.radiogroup2);
        radiogroup4 = itemView.findViewById(R.id.radiogroup4);
        myJiajianView = itemView.findViewById(R.id.my_jiajian_view);
        llPoints = itemView.findViewById(R.id.ll_points);
        scoreScaleTv = itemView.findViewById(R.id.tv_score_scale);
        rbPointsNot = itemView.findViewById(R.id.rb_points_not);
        tvPoints = itemView.findViewById(R.id.tv_points);
        llPoints1 = itemView.findViewById(R.id.ll_points1);
        scoreScaleTv1 = itemView.findViewById(R.id.tv_score_scale1);
        tvPoints1 = itemView.findViewById(R.id.tv_points1);
        aswerView = itemView.findViewById(R.id.aswer_view);
        tvPhoto = itemView.findViewById(R.id.tv_photo);
        rlEntry = itemView.findViewById(R.id.rl_entry);
        tvRemark = itemView.findViewById(R.id.tv_remark);
    }
}
