/*
 * Concrete binding for more_tools_activity. It finds the layout's views by id and passes them to
 * the superclass, keeping two container views privately. It keeps a dirty-flag word so
 * hasPendingBindings can report a pending pass. No view depends on the model, so executeBindings
 * only clears the flags, and setViewModel just stores the model.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;

public class MoreToolsActivityBindingImpl extends MoreToolsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ids to array slots 2 through 8. Slot 0 is the root LinearLayout and slot 1 the
        // inner FrameLayout; neither is listed by id, so the array size below is 9.
        sViewsWithIds.put(R.id.layout_empty, 2);
        sViewsWithIds.put(R.id.topview, 3);
        sViewsWithIds.put(R.id.tab_main, 4);
        sViewsWithIds.put(R.id.ll_search, 5);
        sViewsWithIds.put(R.id.tv_more_search, 6);
        sViewsWithIds.put(R.id.tv_screen, 7);
        sViewsWithIds.put(R.id.listview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public MoreToolsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine slots, which the private constructor casts one by one to the
        // view types the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MoreToolsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.zenbevia.view.CommonTopView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
            // Kept privately because no public field exposes the root or the FrameLayout. Clearing
            // their tags follows the lookup that placed them in slots 0 and 1.
            this.mboundView0 =  ((android.widget.LinearLayout)  bindings[0])  ;
            this.mboundView0.setTag(null);
            this.mboundView1 =  ((android.widget.FrameLayout)  bindings[1])  ;
            this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the binding read as pending until the first executeBindings call clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit; earlier bits do not survive.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the all-ones start value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 reaches setViewModel, and a value of the wrong type throws ClassCastException
        // at the cast. Any other id returns false with no effect.
        if (1 == variableId) {
            setViewModel((com.zenbevia.acaide.main.fragment.model.MoreToolsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.acaide.main.fragment.model.MoreToolsModel ViewModel) {
        // Stores the model only. No flag is set and no rebind is scheduled, so the views stay as
        // they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the count being 0, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view work to do, so clearing the flags is its whole effect, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
