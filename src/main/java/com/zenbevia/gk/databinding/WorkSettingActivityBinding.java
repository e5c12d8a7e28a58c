/*
 * Exposes the work_setting_activity layout's top view, add row and two recycler views as typed
 * fields, and keeps the WorkSettingModel bound to that layout. Each inflate or bind factory passes
 * this layout's resource id to ViewDataBinding, which produces the view tree and the binding.
 * setViewModel stores a model afterwards, and getViewModel returns it, or null before any is set.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.main.fragment.model.WorkSettingModel;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

public abstract class WorkSettingActivityBinding extends ViewDataBinding {

    /**
     * Written only through the subclass's setViewModel; null until a model is assigned.
     */
    @Bindable
    protected WorkSettingModel mViewModel;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final RecyclerView rcyAllData;
    @NonNull
    public final RecyclerView rcySetData;
    @NonNull
    public final CommonTopView topView;

    /**
     * Takes views already resolved by the subclass. rcyAllData and rcySetData share one type, so
     * swapping their arguments would compile and quietly exchange the two lists.
     */
    protected WorkSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llAdd, RecyclerView rcyAllData, RecyclerView rcySetData,
            CommonTopView topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAdd = llAdd;
        this.rcyAllData = rcyAllData;
        this.rcySetData = rcySetData;
        this.topView = topView;
    }

    public abstract void setViewModel(@Nullable WorkSettingModel viewModel);

    @Nullable
    public WorkSettingModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default binding component and defers to the four-argument overload.
     * attachToRoot controls whether the new tree is added to root or root only provides layout
     * parameters.
     */
    @NonNull
    public static WorkSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorkSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WorkSettingActivityBinding>inflateInternal(inflater, R.layout.work_setting_activity, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root LinearLayout receives no container layout parameters.
     */
    @NonNull
    public static WorkSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorkSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<WorkSettingActivityBinding>inflateInternal(inflater, R.layout.work_setting_activity, null, false, component);
    }
    /**
     * Wraps an already inflated work_setting_activity tree with a binding, using the default
     * component.
     */
    public static WorkSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorkSettingActivityBinding)bind(component, view, R.layout.work_setting_activity);
    }
}
