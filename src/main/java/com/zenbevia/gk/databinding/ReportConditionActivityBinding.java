/*
 * Holds final, typed references to the named views of the report_condition_activity layout, plus a
 * ConditionModel slot, so callers can reach views without looking them up. The static inflate
 * overloads build the layout and its binding in one step, and bind wraps a view tree that was
 * already inflated from that layout. The plain overloads only add the default binding component
 * and then call the deprecated overloads that take one explicitly. A subclass supplies every view
 * to the constructor and decides what setViewModel does with the model.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.MaxHeightRecyclerView;
import com.zenbevia.view.MeasureListView;
import com.zenbevia.work.report.viewmodel.ConditionModel;

public abstract class ReportConditionActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it refers to the same view for
   * the life of the binding.
   */
  @NonNull
  public final CheckBox cbOpen;

  @NonNull
  public final CheckBox itvOpen;

  @NonNull
  public final CheckBox itvPersonOpen;

  @NonNull
  public final MeasureListView listview;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final MaxHeightRecyclerView lvDd;

  @NonNull
  public final MaxHeightRecyclerView lvPerson;

  @NonNull
  public final MaxHeightRecyclerView lvWl;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final CommonTopView topview;

  @NonNull
  public final TextView tvDdtitle;

  @NonNull
  public final TextView tvDdvalue;

  @NonNull
  public final TextView tvPersonTitle;

  @NonNull
  public final TextView tvPersonValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolname;

  @NonNull
  public final TextView tvWltitle;

  @NonNull
  public final TextView tvWlvalue;

  /**
   * The subclass writes this through setViewModel; getViewModel reads it back.
   */
  @Bindable
  protected ConditionModel mViewModel;

  /**
   * The arguments are matched by position. Several share a type (three CheckBox, three
   * MaxHeightRecyclerView, eight TextView), so two swapped views of the same type still compile
   * but end up in the wrong field. _localFieldCount tells the base class how many observable
   * fields the binding tracks.
   */
  protected ReportConditionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbOpen, CheckBox itvOpen, CheckBox itvPersonOpen, MeasureListView listview,
      LinearLayout llPerson, MaxHeightRecyclerView lvDd, MaxHeightRecyclerView lvPerson,
      MaxHeightRecyclerView lvWl, ScrollView scrollview, CommonTopView topview, TextView tvDdtitle,
      TextView tvDdvalue, TextView tvPersonTitle, TextView tvPersonValue, TextView tvTitle,
      TextView tvToolname, TextView tvWltitle, TextView tvWlvalue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOpen = cbOpen;
    this.itvOpen = itvOpen;
    this.itvPersonOpen = itvPersonOpen;
    this.listview = listview;
    this.llPerson = llPerson;
    this.lvDd = lvDd;
    this.lvPerson = lvPerson;
    this.lvWl = lvWl;
    this.scrollview = scrollview;
    this.topview = topview;
    this.tvDdtitle = tvDdtitle;
    this.tvDdvalue = tvDdvalue;
    this.tvPersonTitle = tvPersonTitle;
    this.tvPersonValue = tvPersonValue;
    this.tvTitle = tvTitle;
    this.tvToolname = tvToolname;
    this.tvWltitle = tvWltitle;
    this.tvWlvalue = tvWlvalue;
  }

  /**
   * Abstract, so the subclass decides whether storing a model also touches the views.
   */
  public abstract void setViewModel(@Nullable ConditionModel viewModel);

  @Nullable
  public ConditionModel getViewModel() {
    // Null until a model is set, and null again after null is set.
    return mViewModel;
  }

  @NonNull
  public static ReportConditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, which may be null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportConditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.report_condition_activity under root, attaching it only
    // when attachToRoot is true, and returns the binding built for that tree.
    return ViewDataBinding.<ReportConditionActivityBinding>inflateInternal(inflater, R.layout.report_condition_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReportConditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when no parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportConditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned tree is detached, and its root gets no
    // layout params from a parent.
    return ViewDataBinding.<ReportConditionActivityBinding>inflateInternal(inflater, R.layout.report_condition_activity, null, false, component);
  }

  public static ReportConditionActivityBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportConditionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so this cast narrows it. The layout id
    // decides which binding class is built.
    return (ReportConditionActivityBinding)bind(component, view, R.layout.report_condition_activity);
  }
}
