/*
 * Binds management_report_activity to a ManagementModel. The two clickable layouts, llCreatReport
 * and tvRepotSearch, share one listener that forwards clicks to the model's onClickTo.
 * setViewModel stores the model, sets dirty bit 0x1 and schedules a rebind. executeBindings later
 * takes and clears the flags under the lock, and when bit 0x1 or the full-refresh bit 0x2 is set,
 * it builds the listener and assigns it to both views. The listener object is created once and
 * reused, and only its model reference changes on each pass.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;
import com.zenbevia.view.DropDownMenu;

public class ManagementReportActivityBindingImpl extends ManagementReportActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only three views are found by id. Slots 1 and 2, the two clickable layouts, are not
        // listed, so mapBindings fills them from the binding tags the layout gives views that have
        // expressions.
        sViewsWithIds.put(R.id.topview, 3);
        sViewsWithIds.put(R.id.tobhost, 4);
        sViewsWithIds.put(R.id.dropDownMenu, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClickToAndroidViewViewOnClickListener;

    public ManagementReportActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 and 2 are the clickable layouts, and 3 to 5 are
        // the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ManagementReportActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DropDownMenu) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.zenbevia.view.CommonTopView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the lookup tags on the clickable layouts and the root now that mapBindings has
        // used them.
        this.llCreatReport.setTag(null);
            this.mboundView0 =  ((android.widget.LinearLayout)  bindings[0])  ;
            this.mboundView0.setTag(null);
        this.tvRepotSearch.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the click listeners are assigned, or cleared, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag, so the next pass reassigns the click listener
                // whatever the model bit says.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted id, and it is the same id that setViewModel later reports
        // through notifyPropertyChanged. Other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((com.zenbevia.work.report.viewmodel.ManagementModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.work.report.viewmodel.ManagementModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is ORed in so a pending full refresh is kept; for example, 0x2 becomes 0x3.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that the model, id 1, changed.
        notifyPropertyChanged(1);
        // Only schedules the pass. The listeners change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step. A setViewModel call during this
        // pass therefore sets a fresh bit and schedules its own rebind, and that change is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local variable, so both views get a listener built from the same model.
        com.zenbevia.work.report.viewmodel.ManagementModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickToAndroidViewViewOnClickListener = null;

        // 0x3 covers both the model bit and the full-refresh bit. For example, after
        // setViewModel(m) alone the copy is 0x1, and 0x1 & 0x3 is non-zero, so the listener is
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the listener stays null, and the setOnClickListener calls
                // below remove any earlier listener.
                if (viewModel != null) {
                    // read viewModel::onClickTo
                    viewModelOnClickToAndroidViewViewOnClickListener = (((mViewModelOnClickToAndroidViewViewOnClickListener == null) ? (mViewModelOnClickToAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickToAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views always get the same listener instance, or both get null.
            this.llCreatReport.setOnClickListener(viewModelOnClickToAndroidViewViewOnClickListener);
            this.tvRepotSearch.setOnClickListener(viewModelOnClickToAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenbevia.work.report.viewmodel.ManagementModel value;
        /**
         * Returns null for a null model, so the caller attaches nothing. Otherwise it returns this
         * same instance with its model replaced.
         */
        public OnClickListenerImpl setValue(com.zenbevia.work.report.viewmodel.ManagementModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands out the
            // instance only for a non-null model.
            this.value.onClickTo(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
