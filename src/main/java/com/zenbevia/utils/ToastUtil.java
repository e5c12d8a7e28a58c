package com.zenbevia.utils;

import com.zenbevia.gk.MyAppliaction;

public class ToastUtil {

    public static void showMessage(String msg) {
        ToastUtils.showToast(MyAppliaction.getContext(), msg);
    }
}
