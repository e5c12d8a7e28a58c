package com.zenbevia.vo;

import java.util.List;

/**
 * 轮播图应答 {"data":[{advertisingPositionId,...}]}
 */
public class BannerVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int advertisingPositionId;

        public int getAdvertisingPositionId() {
            return advertisingPositionId;
        }
    }
}
