/*
 * Gives typed access to the XRecyclerView in the the_courn_fragment layout and keeps the
 * TheCourtModel bound to it. All inflate and bind factories hand this layout's resource id to
 * ViewDataBinding. ViewDataBinding inflates or wraps the view tree and returns the binding. A
 * model is assigned afterwards through setViewModel, and getViewModel returns it, or null before
 * any assignment.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.acaide.main.fragment.model.TheCourtModel;
import com.zenbevia.gk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class TheCournFragmentBinding extends ViewDataBinding {

    /**
     * Set only by the subclass's setViewModel, so it can be null when read.
     */
    @Bindable
    protected TheCourtModel mViewModel;
    @NonNull
    public final XRecyclerView recyclerList;

    protected TheCournFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XRecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    public abstract void setViewModel(@Nullable TheCourtModel viewModel);

    @Nullable
    public TheCourtModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default binding component and delegates to the four-argument overload.
     * attachToRoot decides whether the tree is added to root or root just provides layout
     * parameters.
     */
    @NonNull
    public static TheCournFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TheCournFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TheCournFragmentBinding>inflateInternal(inflater, R.layout.the_courn_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates without a container, so the root gets no parent layout parameters.
     */
    @NonNull
    public static TheCournFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TheCournFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TheCournFragmentBinding>inflateInternal(inflater, R.layout.the_courn_fragment, null, false, component);
    }
    /**
     * Creates a binding for a the_courn_fragment view tree that already exists, using the default
     * component.
     */
    public static TheCournFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TheCournFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (TheCournFragmentBinding)bind(component, view, R.layout.the_courn_fragment);
    }
}
