/*
 * Process-wide relay that holds one listener: a page registers it, and share() calls it if one is
 * set.
 */
package com.zenbevia.work.problems;

/**
 * 微信分享的结果：发起分享的页面登记 ShareInterface，分享成功时回调
 */
public class ShareInterfaceUtil {
    private static ShareInterfaceUtil instance;
    private ShareInterface shareInterface;

    public interface ShareInterface {
        void share();
    }

    public static synchronized ShareInterfaceUtil getInstance() {
        if (instance == null) {
            instance = new ShareInterfaceUtil();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setShareInterface(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    /** 分享成功 */
    public void share() {
        if (shareInterface != null) {
            shareInterface.share();
        }
    }
}
