/*
 * Confirms cancellation of the logged-in account with an SMS code sent to the stored phone number.
 * onCreate reads the account record passed in the intent and the phone, and gives the view model
 * this activity as its listener. The view model reports back through showPro, dissmisPro,
 * showToast, startTime, cancelTime and delSucess. Submit sends the record's id and name with the
 * typed code to the view model. TimeCount locks the code button for a 60-second countdown. On
 * success, local login data, chat conversations and push are shut down and the user is sent to the
 * login screen.
 */
package com.zenbevia.acaide.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenbevia.acaide.account.viewModel.CancelAccountCodeModel;
import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.CancelAccountCodeActivityBinding;
import com.zenbevia.logic.UserUtis;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.FinishActivityManager;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.vo.WebDate;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * 注销短信验证界面
 */
public class CancelAccountCodeActivity extends BaseFragmentActivity implements CancelAccountCodeModel.DataListener, View.OnClickListener {

    CancelAccountCodeActivityBinding binding;
    /**
     * Replaced in onCreate by the stored "username" value before the view model and the title text
     * use it.
     */
    private String         registerphone = "";
    CancelAccountCodeModel viewModel;
    /**
     * One countdown shared by startTime, cancelTime and onDestroy. It is created in onCreate, so
     * those calls rely on onCreate having run.
     */
    private TimeCount         time;

    private WebDate webDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cancel_account_code_activity);
        // The intent must carry a Serializable under "webDate". Its id and name are what submit
        // sends with the code.
        webDate = (WebDate) getIntent().getExtras().getSerializable("webDate");
        registerphone = tools.getValue("username");
        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds, so 42500 ms left shows
        // 42.
        time = new TimeCount(60000, 1000);
        viewModel = new CancelAccountCodeModel(this, registerphone,this);
        binding.setViewModel(viewModel);
        binding.commontopview.init(CancelAccountCodeActivity.this);
        binding.tvTitle.setText("短信验证码已发送至绑定手机"+registerphone+"，请输入验证码以验证您的身份");
        binding.btnSubmit.setOnClickListener(this);
        binding.btnMsgCode.setOnClickListener(this);
        binding.edtMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is styled and enabled only while the code field is non-empty; clearing
                // the field disables it again.
                binding.btnSubmit.setBackgroundResource(AbStrUtil.isEmpty(s.toString())?R.drawable.button_login_nol  :R.drawable.sharp_but);
                binding.btnSubmit.setEnabled(AbStrUtil.isEmpty(s.toString())?false:true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to this activity's views after it is
        // gone.
        time.cancel();
    }

    @Override
    public void showPro() {
        showprocessdialog();
    }

    @Override
    public void dissmisPro() {
        dismissdialog();
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                viewModel.delAccount(webDate.getId(), webDate.getName() ,binding.edtMsgCode.getPhoneText());
                break;
            case R.id.btn_msg_code:
                // The button stays disabled with "获取中..." until the view model calls startTime,
                // which starts the countdown, or cancelTime, which re-enables it.
                binding.btnMsgCode.setEnabled(false);
                viewModel.sendverificationinit(registerphone);
                binding.btnMsgCode.setText("获取中...");
                break;
        }
    }

    @Override
    public void startTime() {
        time.start();
    }


    @Override
    public void cancelTime() {
        binding.btnMsgCode.setText("获取验证码");
        binding.btnMsgCode.setEnabled(true);
        // Also stops a countdown already running, so a late tick cannot disable the button again.
        time.cancel();
    }

    @Override
    public void delSucess() {
        // Local user data is cleared first, then chat and push are shut down, before the login
        // screen is opened.
        UserUtis.clearEditorRes(this);
        ConversationManagerKit.getInstance().destroyConversation();
        PushAgent.getInstance(getApplicationContext()).disable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                Log.d("pushAgent", "推送已关闭");
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        Intent toMain = new Intent(CancelAccountCodeActivity.this, LoginPhoneActivity.class);
        startActivity(toMain);
        // The same Intent is reused. Its action is set only after startActivity has launched the
        // login screen, and it is then broadcast as "authent_lose".
        toMain.setAction("authent_lose");
        sendBroadcast(toMain);
        finish();
        // MainActivity, as tracked by FinishActivityManager, is closed too, leaving the logged-out
        // user on the login screen.
        FinishActivityManager.getManager().finishActivity(MainActivity.class);
    }


    /**
     * Drives the code button while a code is pending: each tick keeps it disabled and shows the
     * seconds left, and the finish restores "重新发送".
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            SpannableStringBuilder sb = new SpannableStringBuilder("重新发送");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26b4ff"));
            // The range 0 to 4 covers all four characters of "重新发送".
            sb.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.btnMsgCode.setText(sb);
            binding.btnMsgCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            binding.btnMsgCode.setEnabled(false);
            String second = String.format(getString(R.string.second_num), millisUntilFinished / 1000) + "后重发验证码";
            SpannableStringBuilder sb = new SpannableStringBuilder(second);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26b4ff"));
            // If N characters come before "后", blue covers indices 0 to N and gray covers N to the
            // end, so both spans cover "后" itself.
            sb.setSpan(colorSpan, 0, second.indexOf("后") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpanGray = new ForegroundColorSpan(Color.GRAY);
            sb.setSpan(colorSpanGray, second.indexOf("后"), second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.btnMsgCode.setText(sb);
        }
    }
}
