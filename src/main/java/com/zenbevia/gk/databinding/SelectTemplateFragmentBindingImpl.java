/*
 * Binds select_template_fragment. Three ids map to slots 1 to 3, mapBindings fills a 4-slot array
 * whose slot 0 is the root LinearLayout, and the constructor passes the slots to the parent
 * fields. One dirty-flag word marks a pending bind pass: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching the views. setViewModel and setVariable
 * only store the SelectTemplateModel.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;
import com.zenbevia.work.report.viewmodel.SelectTemplateModel;

public class SelectTemplateFragmentBindingImpl extends SelectTemplateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.listview maps to 3, and the constructor casts bindings[3] to
        // PullToRefreshListView, so a slot here and its index below change together.
        sViewsWithIds.put(R.id.layout_empty, 1);
        sViewsWithIds.put(R.id.tobhost, 2);
        sViewsWithIds.put(R.id.listview, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectTemplateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectTemplateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // Slot 0 is the root; its tag is cleared after the lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding for later bind calls.
        setRootTag(root);
        // The all-ones initializer has run by now, since Java applies it after super, and is
        // replaced here with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is cast to SelectTemplateModel, so a value of any other type throws. Other ids
        // return false.
        if (1 == variableId) {
            setViewModel((SelectTemplateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectTemplateModel ViewModel) {
        // Stores the model without marking anything dirty.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock shared with invalidateAll; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
