/*
 * Gives typed access to the XRecyclerView in the recem_fragment layout and a slot for a
 * RecentlyModel. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.recem_fragment, which constructs the concrete subclass that supplies the list view and
 * implements setViewModel.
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

import com.zenbevia.acaide.main.fragment.model.RecentlyModel;
import com.zenbevia.gk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class RecemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerList;

  /**
   * Written only through a subclass's setViewModel; getViewModel returns it as stored, so it reads
   * null until a model is set.
   */
  @Bindable
  protected RecentlyModel mViewModel;

  /**
   * The subclass passes in the list view it resolved from the hierarchy, and the count of
   * observable fields it tracks.
   */
  protected RecemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  public abstract void setViewModel(@Nullable RecentlyModel viewModel);

  @Nullable
  public RecentlyModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RecemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, matching the four-argument overload called
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static RecemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root when attachToRoot is true. With a null root, the layout is
    // left detached.
    return ViewDataBinding.<RecemFragmentBinding>inflateInternal(inflater, R.layout.recem_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, producing a root view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static RecemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the root view itself.
    return ViewDataBinding.<RecemFragmentBinding>inflateInternal(inflater, R.layout.recem_fragment, null, false, component);
  }

  @NonNull
  public static RecemFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind given the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static RecemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of an inflated recem_fragment layout, because bind picks the binding
    // class by that layout id.
    return (RecemFragmentBinding)bind(component, view, R.layout.recem_fragment);
  }
}
