/*
 * Lets the user enter the verification code for a phone number passed in the intent, then moves on
 * to password setup. onCreate reads the number and scene, binds the views, attaches a
 * CodeLoginImpl presenter to this CodeView and asks at once for an SMS code. Presenter results
 * come back through onRequestSucesss, onRequestFail and onRequestErro, keyed by a flag. A send
 * result starts the 60-second countdown that locks the SMS button. A check result forwards the
 * number, code and scene to SetPasswordActivity. The code input view starts the check once every
 * digit is entered, and voice codes are requested through the same presenter with their own flag.
 */
package com.zenbevia.acaide.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenbevia.acaide.account.prester.impl.CodeLoginImpl;
import com.zenbevia.acaide.account.view.CodeView;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.LocationUtils;
import com.zenbevia.utils.PhoneFormat;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.VerificationCodeInputView;

import org.json.JSONObject;

/**
 * @see 验证码登陆
 */

public class CodeLoginActivity extends BaseFragmentActivity implements View.OnClickListener,CodeView {
    /**
     * Defaults to 1 when the extra is missing. For voice requests it maps 1 to 11, 0 to 10 and
     * anything else to 12.
     */
    int sceneType;
    String mobile;
    int isRegister;
    String vfCode;

    /**
     * Passed as the flag for voice-code requests and matched in the same callback switches as
     * CodeLoginImpl's flags, so it must stay distinct from CODE_CHECK and CODE_SEND.
     */
    public static final int CODE_PHONE_SUCESS=0x101;
    private TextView btnMsgCode;
    private  VerificationCodeInputView  codeInputView;
    TextView tvMoblie,tvGetCode,telTv;
    private ImageButton ibt_back;
    /**
     * Counts down 60 s in 1 s ticks. Started only by a successful SMS or voice send and cancelled
     * by a failed one or onDestroy.
     */
    private TimeCount         time;
    private CodeLoginImpl codeLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_code_activity);
        LocationUtils.setStatusBar(this, false, false);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        isRegister = intent.getIntExtra("isRegister", 0);
        sceneType = intent.getIntExtra("sceneType", 1);
        time = new TimeCount(60000, 1000);
        btnMsgCode = findView(R.id.btn_msg_code);
        tvMoblie = findView(R.id.tv_moblie);
        PhoneFormat.onTextChanged344(tvMoblie,mobile);
        codeInputView = findView(R.id.vciv_code);
        ibt_back = findView(R.id.ibt_back);
        telTv = findView(R.id.telTv);
        tvGetCode = findView(R.id.tv_get_code);
        ibt_back.setOnClickListener(this);
        telTv.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        btnMsgCode.setOnClickListener(this);
        // Registered before codeLogin is assigned. This works because input can only arrive after
        // onCreate has returned.
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onComplete(String code) {
                // Runs once every digit is entered. vfCode is kept so the CODE_CHECK response can forward
                // it to SetPasswordActivity.
                codeLogin.checkVerifyCode(mobile,code);
                vfCode = code ;
            }
        });

      codeLogin = new CodeLoginImpl();
      // Attached before the first request so that its result can reach this view.
      codeLogin.attachView(this);
      // The SMS request uses flag 0, and the voice request passes CODE_PHONE_SUCESS so the
      // callbacks can tell the two apart.
      codeLogin.sendverificationinit(mobile, sceneType, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching keeps late presenter results from calling into a destroyed activity, and
        // cancelling the timer stops further ticks.
        codeLogin.detachView();
        time.cancel();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
            	finish();
                break;
            case R.id.telTv:
                onTell(getResources().getString(R.string.credit_tel));
                break;
            case R.id.tv_get_code:
                // 语音获取验证码
                if (!btnMsgCode.isEnabled()) {
                    ToastUtils.showToast(this, "请勿重复获取，请稍后再试！");
                    return;
                }
                // Example: sceneType 1 sends scene 11, 0 sends 10, and 2 sends 12.
                codeLogin.sendverificationinit(mobile,sceneType == 1?11:sceneType==0?10:12,CODE_PHONE_SUCESS);
                sendMsg();
                break;
            case R.id.btn_msg_code:
                codeLogin.sendverificationinit(mobile, sceneType,  0);
                sendMsg();
                break;
        }
    }

    /**
     * Disables the SMS button and shows gray "获取中..."; the span 0 to 6 covers all six characters.
     * The button stays disabled until the countdown finishes or a failure callback restores it.
     */
    private void sendMsg(){
        btnMsgCode.setEnabled(false);
        String second2 = "获取中...";
        SpannableStringBuilder sb2 = new SpannableStringBuilder(second2);
        ForegroundColorSpan colorSpanGray2 = new ForegroundColorSpan(Color.GRAY);
        sb2.setSpan(colorSpanGray2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnMsgCode.setText(sb2);
    }

    @Override
    public void showDialog() {
        showprocessdialog();
    }

    @Override
    public void dismissDialog() {
        dismissdialog();
    }

    @Override
    public void onRequestSucesss(int flag, JSONObject object) {
        switch (flag) {
            // CODE_CHECK moves on to password setup with the phone number, the entered code and the
            // scene (handing on a caller's wait for the login result), then closes this screen.
            case CodeLoginImpl.CODE_CHECK:
                Intent intent = new Intent(this,SetPasswordActivity.class);
                intent.putExtra("mobile",mobile);
                intent.putExtra("vfCode",vfCode);
                intent.putExtra("sceneType",sceneType);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            // Voice and SMS successes both start the countdown. The voice branch shows a fixed
            // notice, and the SMS branch shows the response's "msg" field, which optString turns
            // into "" when it is absent.
            case CODE_PHONE_SUCESS:
                time.start();
                ToastUtils.showToast(this, "60秒内您的手机将收到语音电话，请耐心等候！");
                break;
            case CodeLoginImpl.CODE_SEND:
                time.start();
                ToastUtils.showToast(this, object.optString("msg"));
                break;
        }
    }

    @Override
    public void onRequestFail(int flag) {
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
        // CODE_SEND and the voice request restore the "重新发送" button and stop the timer. For other
        // flags the button keeps its current state.
        if(flag== CodeLoginImpl.CODE_SEND || flag == CODE_PHONE_SUCESS){
            SpannableStringBuilder sb = new SpannableStringBuilder("重新发送");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26b4ff"));
            sb.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnMsgCode.setText(sb);
            btnMsgCode.setEnabled(true);
            time.cancel();
        }

    }

    @Override
    public void onRequestErro(String msg, int flag) {
        ToastUtils.showToast(this, msg);
        // Same restore as onRequestFail, but the toast shows the message passed in.
        if(flag== CodeLoginImpl.CODE_SEND || flag == CODE_PHONE_SUCESS){
            SpannableStringBuilder sb = new SpannableStringBuilder("重新发送");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26b4ff"));
            sb.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnMsgCode.setText(sb);
            btnMsgCode.setEnabled(true);
            time.cancel();
        }
    }

    /**
     * Each tick re-disables the SMS button and shows the seconds left, and onFinish brings back
     * "重新发送" and enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            SpannableStringBuilder sb = new SpannableStringBuilder("重新发送");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26b4ff"));
            sb.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnMsgCode.setText(sb);
            btnMsgCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnMsgCode.setEnabled(false);
            String second = String.format(getString(R.string.second_num), millisUntilFinished / 1000) + "后重发验证码";
            SpannableStringBuilder sb = new SpannableStringBuilder(second);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26b4ff"));
            // With N characters before "后", blue covers 0 to N and gray covers N to the end, so
            // "后" lies in both spans.
            sb.setSpan(colorSpan, 0, second.indexOf("后") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpanGray = new ForegroundColorSpan(Color.GRAY);
            sb.setSpan(colorSpanGray, second.indexOf("后"), second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnMsgCode.setText(sb);
        }
    }
}
