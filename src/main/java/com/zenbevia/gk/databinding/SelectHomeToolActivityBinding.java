/*
 * Holds final references to the eight named views of select_home_tool_activity, plus a
 * HomeToolModel slot; a subclass fills them once through the constructor. inflate builds the
 * layout and the binding together, and bind wraps a tree that already exists. The plain overloads
 * add the default binding component and call the deprecated overloads that take one explicitly.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.work.report.viewmodel.HomeToolModel;

public abstract class SelectHomeToolActivityBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView comfirmBtn;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewSon;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final CommonTopView topview;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRepotSearch;

  /**
   * Only a subclass assigns this, through setViewModel; getViewModel reads it.
   */
  @Bindable
  protected HomeToolModel mViewModel;

  /**
   * The arguments are matched by position. Three are TextView and two are RecyclerView, so a swap
   * among them still compiles but binds the wrong view.
   */
  protected SelectHomeToolActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView comfirmBtn, LinearLayout llReset, RecyclerView recyclerview,
      RecyclerView recyclerviewSon, Button resetBtn, CommonTopView topview, TextView tvNumber,
      TextView tvRepotSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comfirmBtn = comfirmBtn;
    this.llReset = llReset;
    this.recyclerview = recyclerview;
    this.recyclerviewSon = recyclerviewSon;
    this.resetBtn = resetBtn;
    this.topview = topview;
    this.tvNumber = tvNumber;
    this.tvRepotSearch = tvRepotSearch;
  }

  /**
   * Abstract, so the subclass decides what storing the model does.
   */
  public abstract void setViewModel(@Nullable HomeToolModel viewModel);

  @Nullable
  public HomeToolModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static SelectHomeToolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectHomeToolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.select_home_tool_activity, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<SelectHomeToolActivityBinding>inflateInternal(inflater, R.layout.select_home_tool_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SelectHomeToolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectHomeToolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree comes back detached from any parent.
    return ViewDataBinding.<SelectHomeToolActivityBinding>inflateInternal(inflater, R.layout.select_home_tool_activity, null, false, component);
  }

  public static SelectHomeToolActivityBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectHomeToolActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by the base bind.
    return (SelectHomeToolActivityBinding)bind(component, view, R.layout.select_home_tool_activity);
  }
}
