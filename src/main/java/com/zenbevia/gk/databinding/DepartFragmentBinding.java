/*
 * Abstract binding for depart_fragment; with no variables or views beyond the root, its Impl
 * subclass supplies all behaviour.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the depart_fragment layout: no variables, no bound view besides the root.
 */
public abstract class DepartFragmentBinding extends ViewDataBinding {
  protected DepartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
