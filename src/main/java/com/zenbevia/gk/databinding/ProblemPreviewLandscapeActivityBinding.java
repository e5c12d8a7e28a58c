/*
 * Abstract base for the problem_preview_landscape_activity binding; its constructor passes the
 * binding component, root view and local field count straight to ViewDataBinding.
 */
package com.zenbevia.gk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the problem_preview_landscape_activity layout: no variables, no bound view besides the root.
 */
public abstract class ProblemPreviewLandscapeActivityBinding extends ViewDataBinding {
  protected ProblemPreviewLandscapeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
