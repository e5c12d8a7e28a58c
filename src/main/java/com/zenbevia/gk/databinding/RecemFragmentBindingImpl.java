/*
 * Concrete binding for recem_fragment. It finds the recycler list by id, keeps the root
 * LinearLayout privately, and tracks a dirty-flag word for hasPendingBindings. No view reads the
 * model, so setViewModel only stores it, and executeBindings just clears the flags.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;

public class RecemFragmentBindingImpl extends RecemFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list takes slot 1 because slot 0 holds the root LinearLayout, giving an array size
        // of 2 below.
        sViewsWithIds.put(R.id.recycler_list, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: the root at 0 and the XRecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1]
            );
            this.mboundView0 =  ((android.widget.LinearLayout)  bindings[0])  ;
            this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, the initial all-ones included, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id routed to setViewModel, and a wrongly typed value throws
        // ClassCastException. Other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((com.zenbevia.acaide.main.fragment.model.RecentlyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.acaide.main.fragment.model.RecentlyModel ViewModel) {
        // Stores the model without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so nothing is ever reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no view reading the model, the pass just resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
