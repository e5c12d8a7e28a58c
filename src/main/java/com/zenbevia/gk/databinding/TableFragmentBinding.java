/*
 * Wraps the table_fragment layout, whose root FrameLayout is exposed as the viewPager field, and
 * holds the TableModel bound to it. The inflate and bind factories all pass this layout's resource
 * id to ViewDataBinding. ViewDataBinding inflates or wraps the tree and returns the binding.
 * setViewModel then stores a model, and getViewModel returns it, or null if none was set.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.acaide.main.fragment.model.TableModel;
import com.zenbevia.gk.R;

public abstract class TableFragmentBinding extends ViewDataBinding {

    @Bindable
    protected TableModel mViewModel;
    /**
     * Holds the layout's root FrameLayout, which the subclass takes from slot 0 of the bindings
     * array.
     */
    @NonNull
    public final FrameLayout viewPager;

    protected TableFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable TableModel viewModel);

    @Nullable
    public TableModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component and defers to the four-argument overload. With attachToRoot
     * false, root only lends its layout parameters and the tree is not added to it.
     */
    @NonNull
    public static TableFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TableFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TableFragmentBinding>inflateInternal(inflater, R.layout.table_fragment, root, attachToRoot, component);
    }
    /**
     * Parentless inflation: the root FrameLayout gets no layout parameters from a container.
     */
    @NonNull
    public static TableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TableFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TableFragmentBinding>inflateInternal(inflater, R.layout.table_fragment, null, false, component);
    }
    /**
     * Binds to a table_fragment tree that has already been inflated, using the default component.
     */
    public static TableFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TableFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (TableFragmentBinding)bind(component, view, R.layout.table_fragment);
    }
}
