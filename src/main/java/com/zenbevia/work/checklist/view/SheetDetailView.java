package com.zenbevia.work.checklist.view;

import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.ScoreModel;

import java.util.List;

/**
 * Screen contract for the sheet detail view. Each showEvaMethodN name carries the evaluation
 * method numbers it serves, and one method covers 7, 11 and 17 together.
 */
public interface SheetDetailView extends BaseView<String> {

    public void showEntryinfoHisList( );

    public void showStudyList(List<EntryEvalute> evaluteList);

    /**
     * 是非
     * @param sList 显示数据
     * @param size  显示长度
     * @param score   显示默认值
     */
    public void showEvaMethod1(List<ScoreModel> sList, int size, float score, int EvalutemothEntryType , int EvalutemothEntryorit);

    /**
     * 加减分
     * @param entryScore
     */
    public void showEvaMethod3(float score,float entryScore);



    /**
     * ABCD
     * @param sList
     * @param size
     * @param score
     * @param Evalutemothod
     */
    public void showEvaMethod2(List<ScoreModel> sList, int size, float score,int Evalutemothod,int EvalutemothEntryType);

    public void showEvaMethod5();

    /**
     * @param sList
     * @param size
     * @param score
     */
    public void showEvaMethod7and11and17(List<ScoreModel> sList, int size, float score,int Evalutemothod,int EvalutemothEntryType);

    /***
     * 加分
     */
    public void showEvaMethod10(float score, float entryScore);

    /**
     * 分数上限
     */
    public void showEvaMethod14();

    public void setDeductionList(List<String> mDeductionList,boolean isFlage);

}
