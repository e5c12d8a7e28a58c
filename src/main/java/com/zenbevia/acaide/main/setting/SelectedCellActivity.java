package com.zenbevia.acaide.main.setting;

import com.zenbevia.base.BaseFragmentActivity;

/**
 * 选择单元（extra is_radio、isSeleted；返回 radio_unit_list 与 isRadio）。
 * 占位：界面与返回由单元选择的实现（BaseCellActivity 的子类）给出
 */
public class SelectedCellActivity extends BaseFragmentActivity {
}
