/*
 * Concrete binding for supervisor_activity whose constructor finds the root LinearLayout and the
 * seven views with IDs. It passes those views to the base class and requests a first rebind. One
 * long of dirty flags, read and written under the instance lock, records whether a rebind is
 * pending. invalidateAll sets the flags, executeBindings clears them, and hasPendingBindings tests
 * them, so it reports true from construction until the first rebind. No view reads the model, so
 * setting it only stores the reference.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.acaide.main.fragment.model.SupervisorModel;
import com.zenbevia.gk.R;

public class SupervisorActivityBindingImpl extends SupervisorActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings. Slot 0 is kept for the
     * root, so the seven views fill slots 1 to 7, which is why mapBindings is asked for 8 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topview, 1);
        sViewsWithIds.put(R.id.tab_main, 2);
        sViewsWithIds.put(R.id.ll_problem, 3);
        sViewsWithIds.put(R.id.tv_problem, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.fab_tools, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SupervisorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts pick slots by number, so each index here has to match the slot given to that ID
     * above. For example, fab_tools is slot 7 and becomes the first view argument.
     */
    private SupervisorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenbevia.view.DragFloatActionButton) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.zenbevia.view.CommonTopView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping has used it; setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs from the constructor after the field initializer has set every bit, so the
                // flags hold this value when the first rebind is requested. requestRebind asks the
                // base class to run executeBindings later rather than at once.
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

    /**
     * Accepts only variable id 1 and returns false for any other id, so the caller learns this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zenbevia.acaide.main.fragment.model.SupervisorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SupervisorModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression writes to a view, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
