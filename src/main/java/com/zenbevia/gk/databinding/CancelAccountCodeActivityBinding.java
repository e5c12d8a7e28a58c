/*
 * Abstract binding for the SMS-code cancellation screen, exposing its five views as public final
 * fields and holding the view model. The constructor receives the views already located and stores
 * them; setViewModel is left to the subclass.
 */
package com.zenbevia.gk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.acaide.account.viewModel.CancelAccountCodeModel;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.PhoneEditText;

/**
 * Binding for the cancel_account_code_activity layout (注销短信验证).
 */
public abstract class CancelAccountCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMsgCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CommonTopView commontopview;

  @NonNull
  public final PhoneEditText edtMsgCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only through setViewModel, directly or via setVariable.
   */
  @Bindable
  protected CancelAccountCodeModel mViewModel;

  protected CancelAccountCodeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMsgCode, Button btnSubmit, CommonTopView commontopview,
      PhoneEditText edtMsgCode, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMsgCode = btnMsgCode;
    this.btnSubmit = btnSubmit;
    this.commontopview = commontopview;
    this.edtMsgCode = edtMsgCode;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CancelAccountCodeModel viewModel);
}
