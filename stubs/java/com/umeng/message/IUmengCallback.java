// Stand-in for Umeng push's IUmengCallback (com.umeng.umsdk:push): the result of enable/disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
