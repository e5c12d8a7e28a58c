/*
 * Concrete binding that maps the root and five id-tagged views into slots, passes them to the
 * base-class fields and accepts one variable, the view model. executeBindings binds no
 * expressions, so pending work is only a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.acaide.account.viewModel.CancelAccountCodeModel;
import com.zenbevia.gk.R;

public class CancelAccountCodeActivityBindingImpl extends CancelAccountCodeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commontopview, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.edt_msg_code, 3);
        sViewsWithIds.put(R.id.btn_msg_code, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CancelAccountCodeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CancelAccountCodeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, not slot order: slot 4 is
        // btnMsgCode, 5 btnSubmit, 1 the top view, 3 the code field and 2 the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.zenbevia.view.CommonTopView) bindings[1]
            , (com.zenbevia.view.PhoneEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
            this.mboundView0 =  ((android.widget.LinearLayout)  bindings[0])  ;
            this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing its all-bits-set value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 from the mapping below, not the viewModel flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id handled here is accepted and cast to CancelAccountCodeModel; any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((CancelAccountCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CancelAccountCodeModel ViewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
