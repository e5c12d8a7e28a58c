/*
 * Abstract binding for cancel_account_activity; it has no variables or views beyond the root, and
 * its Impl subclass supplies all behaviour.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the cancel_account_activity layout: no variables, no bound view besides the root.
 */
public abstract class CancelAccountActivityBinding extends ViewDataBinding {
  protected CancelAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
