/*
 * Abstract base for the statistical_rules_fragment binding; its constructor passes the binding
 * component, root view and local field count straight to ViewDataBinding.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the statistical_rules_fragment layout: no variables, no bound view besides the root.
 */
public abstract class StatisticalRulesFragmentBinding extends ViewDataBinding {
  protected StatisticalRulesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
