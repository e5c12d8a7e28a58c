/*
 * Concrete binding for home_fragment. It collects the layout's views into an index array, passes
 * them to the superclass fields, and keeps a dirty-flag word that records whether a rebind is
 * pending. The layout binds no expressions, so executeBindings only clears the flags, and the view
 * model is stored without touching any view.
 */
package com.zenbevia.gk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;
import com.zenbevia.view.DragFloatActionButton;
import com.zenbevia.view.PullRefreshCoordTest;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry ties a view id to its slot in the array that mapBindings fills. Slot 0 is the
        // root FrameLayout, so ids start at slot 1, and the array size passed below is 11.
        sViewsWithIds.put(R.id.ll_hospital_ed, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_post_name, 4);
        sViewsWithIds.put(R.id.ll_hospital_no, 5);
        sViewsWithIds.put(R.id.ibt_add_hospital, 6);
        sViewsWithIds.put(R.id.tv_experience_countdown, 7);
        sViewsWithIds.put(R.id.tv_join_add, 8);
        sViewsWithIds.put(R.id.pull, 9);
        sViewsWithIds.put(R.id.fab_home, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and returns 11 slots, indices 0 to 10, which the
        // private constructor casts to each view type in turn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DragFloatActionButton) bindings[10]
            , (ImageButton) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (PullRefreshCoordTest) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
            this.mboundView0 =  ((android.widget.FrameLayout)  bindings[0])  ;
            this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing whatever was set with the single full-refresh
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending work, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id routed to setViewModel, and an object of another type fails the cast
        // with a ClassCastException. Any other id leaves the binding untouched and returns false,
        // so the caller knows the variable was not accepted.
        if (1 == variableId) {
            setViewModel((com.zenbevia.acaide.main.fragment.model.HomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbevia.acaide.main.fragment.model.HomeModel ViewModel) {
        // Only stores the model. No flag is set and no rebind is requested, so no view changes
        // when a model is assigned.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes an observable-field count of 0, so there is never a field change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout reads the model, so a binding pass just clears the flags, and
            // hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
