/*
 * Abstract binding for book_set_activity; with no variables or views beyond the root, its Impl
 * subclass supplies all behaviour.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the book_set_activity layout: no variables, no bound view besides the root.
 */
public abstract class BookSetActivityBinding extends ViewDataBinding {
  protected BookSetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
