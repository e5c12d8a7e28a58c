/*
 * Binds the report_condition_activity layout. A static table gives each view id a slot,
 * mapBindings fills a 19-slot array from the view tree, and the constructor passes those slots to
 * the parent as typed fields. One dirty-flag word records whether a bind pass is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. setViewModel and setVariable only store the ConditionModel, and executeBindings
 * writes nothing to any view, so the model is kept for callers rather than shown on screen.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;
import com.zenbevia.work.report.viewmodel.ConditionModel;

public class ReportConditionActivityBindingImpl extends ReportConditionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is the root. For example, R.id.cb_open maps to slot 7,
        // and the constructor casts bindings[7] to CheckBox for cbOpen, so a number here and its
        // index below must change together.
        sViewsWithIds.put(R.id.topview, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.listview, 4);
        sViewsWithIds.put(R.id.tv_wltitle, 5);
        sViewsWithIds.put(R.id.tv_wlvalue, 6);
        sViewsWithIds.put(R.id.cb_open, 7);
        sViewsWithIds.put(R.id.lv_wl, 8);
        sViewsWithIds.put(R.id.tv_toolname, 9);
        sViewsWithIds.put(R.id.tv_ddtitle, 10);
        sViewsWithIds.put(R.id.tv_ddvalue, 11);
        sViewsWithIds.put(R.id.itv_open, 12);
        sViewsWithIds.put(R.id.lv_dd, 13);
        sViewsWithIds.put(R.id.ll_person, 14);
        sViewsWithIds.put(R.id.tv_person_title, 15);
        sViewsWithIds.put(R.id.tv_person_value, 16);
        sViewsWithIds.put(R.id.itv_person_open, 17);
        sViewsWithIds.put(R.id.lv_person, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReportConditionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of slots: the root plus 18 mapped ids. It must stay above the highest
        // slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ReportConditionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[17]
            , (com.zenbevia.view.MeasureListView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zenbevia.view.MaxHeightRecyclerView) bindings[13]
            , (com.zenbevia.view.MaxHeightRecyclerView) bindings[18]
            , (com.zenbevia.view.MaxHeightRecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (com.zenbevia.view.CommonTopView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the layout root; its tag is cleared once the view has been found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, so a later bind on the same view can
        // find it.
        setRootTag(root);
        // Java runs the field initializer at the end of the class after super returns, so the
        // all-ones start value is already in place here and is replaced by 0x2 before a rebind is
        // queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, which executeBindings will clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 goes to setViewModel with a cast, so a value of another type throws
        // ClassCastException. Any other id returns false to tell the caller the variable was not
        // taken.
        if (1 == variableId) {
            setViewModel((ConditionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConditionModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock invalidateAll uses, so hasPendingBindings then
            // returns false. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
