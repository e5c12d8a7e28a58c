/*
 * Abstract base for the problem_type_fragment binding; its constructor passes the binding
 * component, root view and local field count straight to ViewDataBinding.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the problem_type_fragment layout: no variables, no bound view besides the root.
 */
public abstract class ProblemTypeFragmentBinding extends ViewDataBinding {
  protected ProblemTypeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
