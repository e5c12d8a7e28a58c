/*
 * Read-only holder for a banner reply: a list of entries, each with an int position id, a title
 * and a link string. There are only getters, so values come from outside the class.
 */
package com.zenbevia.vo;

import java.util.List;

/**
 * 轮播图应答 {"data":[{advertisingPositionId,...}]}
 */
public class BannerVo {
    /**
     * Never assigned in this class, so it stays null unless it is filled from outside.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int advertisingPositionId;
        private String title;
        /** 点击打开的地址，空时不响应点击 */
        private String url;

        public int getAdvertisingPositionId() {
            return advertisingPositionId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
