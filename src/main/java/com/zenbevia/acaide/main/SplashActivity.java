/*
 * Runs the app's launch screen, which chooses between a privacy-consent dialog, a swipeable guide
 * and going straight to the main or login screen. When consent is already recorded, or after it is
 * given, a handler waits 1000 ms. It then reports the launch to the server if a token is stored,
 * and checks the "isfirst" preference. A positive value opens MainActivity, or redirects to a
 * pending push message carried by the launching intent. Any other value shows the guide pages,
 * whose image and text taps either advance the page or store "isfirst" as "1" and leave. Declining
 * the dialog three times in a row ends the process.
 */
package com.zenbevia.acaide.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.base.MyHandler;
import com.zenbevia.dialog.PrivacyDialog;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.services.SdkService;
import com.zenbevia.tencent.im.login.UserInfo;
import com.zenbevia.tencent.im.thirdpush.OfflineMessageDispatcher;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.version.Constants;
import com.zenbevia.version.WebUrl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements RequestInterface {
    private ViewPager viewpager = null;
    private List<View> list = null;
    /**
     * handleMessage never reads msg.what, so any message delivered to it starts the delayed jump.
     */
    private static final int JUMP = 0x101;
    /**
     * Request code for the launch report. The request callbacks below are empty, so its outcome is
     * ignored.
     */
    private static final int PUSHSTARTINFO = 0x7035;
    /**
     * Holds four guide layouts. Each page gets its index 0 to 3 as a tag.
     */
    int[] arrLayout;//存放引导页

    String isFirstLogin;

    // Activity的handler，防止内存溢出
    private MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Returns early without posting anything when the handler's activity reference is
            // null.
            Activity activity = myHandler.mactivity.get();
            if (activity == null) {
                return;
            }
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pushStartInfo();
                    chooseJump();
                }
            }, 1000);
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is started from the launcher but is not the root of its task, it
        // finishes straight away. The existing task is then shown instead of the splash flow
        // starting again.
        if ((!isTaskRoot()) && (getIntent() != null)) {
            String action = getIntent().getAction();
            if ((getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) && (Intent.ACTION_MAIN.equals(action))) {
                finish();
                return;
            }
        }
        setContentView(R.layout.spanlish_activity);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("jsonxz", "==========onCreate");
        // Resets the "notice" value to 0 on each creation of this activity.
        tools.putValue("notice", 0);
        isFirstLogin = tools.getValue("isfirst");
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        viewpager = findView(R.id.viewpager);
        list = new ArrayList<View>();
        arrLayout = new int[]{R.layout.spanlish_table1, R.layout.spanlish_table2
                , R.layout.spanlish_table3, R.layout.spanlish_table4};
        boolean isPrivacy = tools.getValue_boolean(Constants.SP_PRIVACY);
        int cb_login = tools.getValue_int("cb_login", 0);
        // The dialog is skipped when privacy was accepted earlier or when cb_login is 1.
        if (isPrivacy || cb_login == 1) {
            Message msg = new Message();
            msg.what = JUMP;
            // Calls handleMessage directly on the current thread rather than queueing the message.
            // The wait comes from the postDelayed inside it.
            myHandler.handleMessage(msg);
        } else {
            showPrivacy(0);
        }
    }

    /**
     * 显示引导页
     */
    private void initViewPager() {
        viewpager.setVisibility(View.VISIBLE);
        //适配器加载的引导页
        int i = 0;
        // Puts the page index on the page, its image and its text view, so the shared click
        // handler knows which page was tapped.
        for (int layout : arrLayout) {
            View loadingPage = getLayoutInflater().inflate(layout, null);
            loadingPage.findViewById(R.id.img).setTag(i);
            loadingPage.findViewById(R.id.tv).setTag(i);
            loadingPage.setTag(i);
            list.add(loadingPage);
            i++;
        }
        // Adds a fifth guide page tagged 5. Tapping anywhere on it records "isfirst" as "1" and
        // leaves the guide.
        if (WebUrl.isDayz) {
            View loadingPage = getLayoutInflater().inflate(R.layout.spanlish_table5, null);
            loadingPage.setTag(5);
            loadingPage.findViewById(R.id.img).setTag(5);
            loadingPage.findViewById(R.id.tv).setTag(5);
            loadingPage.setOnClickListener((v) -> {
                tools.putValue("isfirst", "1");
                // Inside this branch isDayz is true, so this always opens LoginPhoneActivity.
                Intent intent = (WebUrl.isControl || WebUrl.isDayz) ? new Intent(this, LoginPhoneActivity.class) : new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            });
            list.add(loadingPage);
        }
        viewpager.setAdapter(new ViewPagerAdapter(list));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void startTimer() {
        // Reached only from the privacy dialog's accept path. It starts SdkService before the same
        // delayed jump used on later launches.
        startService(new Intent(SplashActivity.this, SdkService.class));
        Message msg = new Message();
        msg.what = JUMP;
        myHandler.handleMessage(msg);
    }

    /**
     * 已登录时上报客户端启动信息
     */
    private void pushStartInfo() {
        // Without a stored token nothing is sent.
        if (AbStrUtil.isEmpty(tools.getValue("token"))) {
            return;
        }
        JSONObject json = new JSONObject();
        MainBizImpl.getInstance().onComomReq(this, PUSHSTARTINFO, json, "account/loginClientInfo");
    }

    /**
     * 非首次进入跳转到主页面，否则显示引导页
     */
    private void chooseJump() {
        if (AbStrUtil.getNotNullInt(isFirstLogin) > 0) {
            startMain();
        } else {
            initViewPager();
        }
    }

    /**
     * 跳转到指定页
     */
    private void startMain() {
        //将腾讯IM是否自动登录标志置为false
        UserInfo.getInstance().setAutoLogin(false);
        // A non-null bean means the launching intent came from a push notification. That message's
        // destination takes the place of MainActivity.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
        if (bean != null) { // 直接点击推送弹出来的消息，在线消息，离线消息走这里
            OfflineMessageDispatcher.redirect(this, bean);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {

    }

    @Override
    public void onRequestErro(String msg, int code) {
    }

    @Override
    public void onRequestFail(int requestCode) {
    }


    /**
     * Serves the prepared page views in list order, so position n is list.get(n).
     */
    class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {
        Intent intent;
        private List<View> list = null;

        public ViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Click listeners are attached each time a page is added, and the page view itself is
            // returned as the key object.
            container.addView(list.get(position));
            list.get(position).findViewById(R.id.img).setOnClickListener(this);
            list.get(position).findViewById(R.id.tv).setOnClickListener(this);
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onClick(View v) {
            try {
                // Any exception here, such as a tag that does not parse, is caught and ignored, so
                // the tap does nothing.
                int tag = Integer.parseInt(v.getTag().toString());
                intent = (WebUrl.isControl || WebUrl.isDayz) ? new Intent(SplashActivity.this, LoginPhoneActivity.class) : new Intent(SplashActivity.this, MainActivity.class);
                if (v.getId() == R.id.img) {
                    // For an image tap, tags 0 and 1 move to the next page. For example, tag 1
                    // goes to page 2, while tags 2, 3 and 5 finish the guide.
                    if (tag < 2)
                        viewpager.setCurrentItem(tag + 1);
                    else {
                        tools.putValue("isfirst", "1");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    tools.putValue("isfirst", "1");
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (viewpager != null) {
            viewpager.removeAllViews();
        }
        // Cancels the pending delayed runnable so that pushStartInfo and chooseJump do not run
        // after destruction.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Type moves through a chain of dialogs. Declining type 0 shows type 1, declining type 1 shows
     * type 2, and declining type 2 finishes and calls System.exit(0). Accepting type 1 or type 2
     * returns to type 0.
     */
    private void showPrivacy(int type) {
        new PrivacyDialog(this, type, new PrivacyDialog.PrivacyLiserter() {
            @Override
            public void enter() {
                if (type == 0) {
                    // The privacy flag is saved immediately after the jump is scheduled, before
                    // the 1000 ms delay has passed.
                    startTimer();
                    tools.putValue(Constants.SP_PRIVACY, true);
                } else {
                    showPrivacy(0);
                }
            }

            @Override
            public void exit() {
                if (type == 0) {
                    showPrivacy(1);
                } else if (type == 1) {
                    showPrivacy(2);
                } else {
                    finish();
                    System.exit(0);
                }
            }
        }).show();
    }

    /**
     * 重写返回键，使程序后台运行
     */
    @Override
    public void onBackPressed() {
        // Moves the whole task to the background, so Back never finishes the splash screen.
        moveTaskToBack(true);
    }
}
