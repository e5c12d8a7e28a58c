/*
 * Holds typed references to ten views of the home_fragment layout plus a slot for a HomeModel, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each factory ends in ViewDataBinding.inflateInternal or bind with R.layout.home_fragment, and
 * those calls decide which concrete subclass is built and fill these fields. Callers then read the
 * view fields directly and hand the model over through setViewModel, which the subclass must
 * supply.
 */
package com.zenbevia.gk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.acaide.main.fragment.model.HomeModel;
import com.zenbevia.gk.R;
import com.zenbevia.view.DragFloatActionButton;
import com.zenbevia.view.PullRefreshCoordTest;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DragFloatActionButton fabHome;

  @NonNull
  public final ImageButton ibtAddHospital;

  @NonNull
  public final LinearLayout llHospitalEd;

  @NonNull
  public final LinearLayout llHospitalNo;

  @NonNull
  public final PullRefreshCoordTest pull;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExperienceCountdown;

  @NonNull
  public final ImageView tvJoinAdd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostName;

  /**
   * Backing field for the bindable viewModel variable. Only a subclass's setViewModel writes it,
   * and getViewModel returns it unchanged, so it reads null until a model is assigned.
   */
  @Bindable
  protected HomeModel mViewModel;

  /**
   * The subclass looks up each view in the inflated hierarchy and passes it here. The superclass
   * receives the component, the root view and the number of observable fields the subclass tracks.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragFloatActionButton fabHome, ImageButton ibtAddHospital, LinearLayout llHospitalEd,
      LinearLayout llHospitalNo, PullRefreshCoordTest pull, TextView tvDate,
      TextView tvExperienceCountdown, ImageView tvJoinAdd, TextView tvName, TextView tvPostName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabHome = fabHome;
    this.ibtAddHospital = ibtAddHospital;
    this.llHospitalEd = llHospitalEd;
    this.llHospitalNo = llHospitalNo;
    this.pull = pull;
    this.tvDate = tvDate;
    this.tvExperienceCountdown = tvExperienceCountdown;
    this.tvJoinAdd = tvJoinAdd;
    this.tvName = tvName;
    this.tvPostName = tvPostName;
  }

  public abstract void setViewModel(@Nullable HomeModel viewModel);

  @Nullable
  public HomeModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so this matches calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When root is null, the
    // layout is inflated detached.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root view is not
    // attached to any view group.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated home_fragment layout, because bind
    // picks the binding class from that layout id.
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
