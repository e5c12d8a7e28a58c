/*
 * Exposes seven views of the more_tools_activity layout, among them a pull-to-refresh list, tabs
 * and a search row, plus a slot for a MoreToolsModel. The static inflate and bind factories route
 * to ViewDataBinding.inflateInternal or bind with R.layout.more_tools_activity, and those calls
 * construct the concrete subclass that resolves each view into these fields. The subclass also
 * implements setViewModel, which is how callers hand over the model.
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

import com.zenbevia.acaide.main.fragment.model.MoreToolsModel;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class MoreToolsActivityBinding extends ViewDataBinding {
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TabLayout tabMain;

  @NonNull
  public final CommonTopView topview;

  @NonNull
  public final TextView tvMoreSearch;

  @NonNull
  public final ImageView tvScreen;

  /**
   * Set only through a subclass's setViewModel and read back unchanged by getViewModel; it is null
   * until assigned.
   */
  @Bindable
  protected MoreToolsModel mViewModel;

  /**
   * Receives views already located by the subclass. layoutEmpty is typed as plain View, so callers
   * get no narrower type for it. _localFieldCount tells the superclass how many observable fields
   * the subclass tracks.
   */
  protected MoreToolsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutEmpty, PullToRefreshListView listview, LinearLayout llSearch, TabLayout tabMain,
      CommonTopView topview, TextView tvMoreSearch, ImageView tvScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.listview = listview;
    this.llSearch = llSearch;
    this.tabMain = tabMain;
    this.topview = topview;
    this.tvMoreSearch = tvMoreSearch;
    this.tvScreen = tvScreen;
  }

  public abstract void setViewModel(@Nullable MoreToolsModel viewModel);

  @Nullable
  public MoreToolsModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MoreToolsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and otherwise matches the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MoreToolsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. A null root leaves it unattached.
    return ViewDataBinding.<MoreToolsActivityBinding>inflateInternal(inflater, R.layout.more_tools_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MoreToolsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MoreToolsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add binding's root view to a
    // container itself.
    return ViewDataBinding.<MoreToolsActivityBinding>inflateInternal(inflater, R.layout.more_tools_activity, null, false, component);
  }

  @NonNull
  public static MoreToolsActivityBinding bind(@NonNull View view) {
    // Same as the two-argument form given the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static MoreToolsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated more_tools_activity layout,
    // because bind chooses the class from that layout id.
    return (MoreToolsActivityBinding)bind(component, view, R.layout.more_tools_activity);
  }
}
