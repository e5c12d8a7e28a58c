/*
 * Inflates problem_issue_view into a vertical LinearLayout and binds one ProblemMapsVo to it: two
 * text fields show the problem and the suggestion, and a four-column grid shows its pictures
 * through an ImagWithAddAdapter. setData must run before setViewEnabled, because setViewEnabled
 * reaches into the adapter that setData creates. setListener hands the three tap targets to one
 * shared listener.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.adapter.ImagWithAddAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.vo.ProblemMapsVo;

import java.util.ArrayList;

/**
 * 问题单里的一个问题：存在问题、整改建议、图片，以及删除、问题类型、回复三个入口
 */
public class ProblemIssueView extends LinearLayout {
    private final TextView tvDelete, tvAnswer, tvExistProblem, tvSuggest;
    private final View llProblemType;
    private final RecyclerView recyclerView;
    /**
     * Created anew on every setData call, which replaces the earlier adapter; null until the first
     * call.
     */
    private ImagWithAddAdapter adapter;

    public ProblemIssueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true places the inflated views inside this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.problem_issue_view, this, true);
        tvDelete = findViewById(R.id.tv_delete);
        tvAnswer = findViewById(R.id.tv_answer);
        tvExistProblem = findViewById(R.id.tv_exist_problem);
        tvSuggest = findViewById(R.id.tv_suggest);
        llProblemType = findViewById(R.id.ll_problem_type);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /** position 为行在整个列表里的位置 */
    public void setData(int position, ProblemMapsVo vo, ImagWithAddAdapter.AdapterInter inter) {
        tvExistProblem.setText(AbStrUtil.getNotNullStr(vo.getExistProblem()));
        tvSuggest.setText(AbStrUtil.getNotNullStr(vo.getSuggest()));
        // A null list is replaced on the vo itself, so the adapter and the vo hold the same list
        // object instead of the adapter getting null.
        if (vo.getAnswerAttachmentList() == null) vo.setAnswerAttachmentList(new ArrayList<>());
        adapter = new ImagWithAddAdapter(getContext(), vo.getAnswerAttachmentList(), inter);
        recyclerView.setAdapter(adapter);
    }

    /** 删除、问题类型、回复的点击交给 listener */
    public void setListener(OnClickListener listener) {
        tvDelete.setOnClickListener(listener);
        llProblemType.setOnClickListener(listener);
        tvAnswer.setOnClickListener(listener);
    }

    /**
     * isEndle 可编辑（多于一个问题时才能删），more 可回复，isSugget 显示建议
     */
    public void setViewEnabled(int problemCount, boolean isEndle, boolean more, boolean isSugget) {
        // Delete shows only when editing is allowed and there are at least two problems, e.g.
        // problemCount 1 hides it even when isEndle is true.
        tvDelete.setVisibility(isEndle && problemCount > 1 ? VISIBLE : GONE);
        llProblemType.setEnabled(isEndle);
        tvAnswer.setVisibility(more ? VISIBLE : GONE);
        tvSuggest.setVisibility(isSugget ? VISIBLE : GONE);
        // Needs setData first; adapter is null until then.
        adapter.setEnable(isEndle);
    }
}
