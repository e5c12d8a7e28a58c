/*
 * Gives typed access to five views of the management_report_activity layout and a slot for a
 * ManagementModel. Static inflate and bind factories all reach ViewDataBinding.inflateInternal or
 * bind with R.layout.management_report_activity, and those calls create the concrete subclass that
 * fills these fields. A caller sets the model through the abstract setViewModel, which the
 * subclass implements so that the model drives click handling.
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

import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.DropDownMenu;
import com.zenbevia.work.report.viewmodel.ManagementModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ManagementReportActivityBinding extends ViewDataBinding {
  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final LinearLayout llCreatReport;

  @NonNull
  public final TabLayout tobhost;

  @NonNull
  public final CommonTopView topview;

  @NonNull
  public final LinearLayout tvRepotSearch;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; it stays null until
   * a model is set.
   */
  @Bindable
  protected ManagementModel mViewModel;

  /**
   * Receives views the subclass has already resolved from the hierarchy. _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected ManagementReportActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DropDownMenu dropDownMenu, LinearLayout llCreatReport,
      TabLayout tobhost, CommonTopView topview, LinearLayout tvRepotSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownMenu = dropDownMenu;
    this.llCreatReport = llCreatReport;
    this.tobhost = tobhost;
    this.topview = topview;
    this.tvRepotSearch = tvRepotSearch;
  }

  public abstract void setViewModel(@Nullable ManagementModel viewModel);

  @Nullable
  public ManagementModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ManagementReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so it behaves like the four-argument overload
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ManagementReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With a null root, it is
    // inflated on its own.
    return ViewDataBinding.<ManagementReportActivityBinding>inflateInternal(inflater, R.layout.management_report_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ManagementReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ManagementReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the returned root view belongs to no view group.
    return ViewDataBinding.<ManagementReportActivityBinding>inflateInternal(inflater, R.layout.management_report_activity, null, false, component);
  }

  @NonNull
  public static ManagementReportActivityBinding bind(@NonNull View view) {
    // Equivalent to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ManagementReportActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view that is the root of an inflated management_report_activity layout,
    // since bind selects the class by that layout id.
    return (ManagementReportActivityBinding)bind(component, view, R.layout.management_report_activity);
  }
}
