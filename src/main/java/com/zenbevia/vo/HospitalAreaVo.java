/*
 * Reads the cached hospital-area list back from SharedPreferences: the JSON string stored under
 * CACHE_KEY is parsed by GsonUtils into DataBean items. Nothing here writes that key.
 */
package com.zenbevia.vo;

import android.content.Context;

import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 医院的院区（分院），首页取回后存在 CACHE_KEY 下
 */
public class HospitalAreaVo {
    /**
     * Any code that stores the list has to use this same key, or the reader finds nothing.
     */
    public static final String CACHE_KEY = "hospitalAreaList";

    /** 存下的院区，没有时为空列表 */
    public static List<DataBean> getHospitalAreaVoList(Context context) {
        // A missing key reads as an empty string, which is then passed to GsonUtils.
        return GsonUtils.getList(SharedPreferencesUtil.getString(context, CACHE_KEY, ""), DataBean.class);
    }

    public static class DataBean {
        private int id;
        private String deptName;

        public int getId() {
            return id;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
