/*
 * Exposes the views of the supervisor_activity layout as typed public fields and holds the
 * SupervisorModel bound to that layout. Every static inflate and bind factory ends in
 * ViewDataBinding with this layout's resource id. ViewDataBinding builds the view tree or wraps an
 * existing one, then returns the binding with its view fields filled by the protected constructor.
 * Callers obtain a binding first and then assign a model through setViewModel. getViewModel
 * returns the last model set, or null before any.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenbevia.acaide.main.fragment.model.SupervisorModel;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.DragFloatActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class SupervisorActivityBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel, so it stays null until a caller assigns a
     * model.
     */
    @Bindable
    protected SupervisorModel mViewModel;
    @NonNull
    public final DragFloatActionButton fabTools;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llProblem;
    @NonNull
    public final TabLayout tabMain;
    @NonNull
    public final CommonTopView topview;
    @NonNull
    public final TextView tvProblem;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives views the subclass has already located and stores each in a final field.
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * the binding tracks.
     */
    protected SupervisorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DragFloatActionButton fabTools, ImageView ivClose, LinearLayout llProblem,
            TabLayout tabMain, CommonTopView topview, TextView tvProblem,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabTools = fabTools;
        this.ivClose = ivClose;
        this.llProblem = llProblem;
        this.tabMain = tabMain;
        this.topview = topview;
        this.tvProblem = tvProblem;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable SupervisorModel viewModel);

    @Nullable
    public SupervisorModel getViewModel() {
        return mViewModel;
    }

    /**
     * Picks the default binding component and defers to the four-argument overload. With
     * attachToRoot true the inflated tree is added to root; with false, root only lends its layout
     * parameters.
     */
    @NonNull
    public static SupervisorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupervisorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SupervisorActivityBinding>inflateInternal(inflater, R.layout.supervisor_activity, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static SupervisorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupervisorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SupervisorActivityBinding>inflateInternal(inflater, R.layout.supervisor_activity, null, false, component);
    }
    /**
     * Wraps a supervisor_activity view tree that is already inflated instead of creating a new
     * one, using the default binding component.
     */
    public static SupervisorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupervisorActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SupervisorActivityBinding)bind(component, view, R.layout.supervisor_activity);
    }
}
