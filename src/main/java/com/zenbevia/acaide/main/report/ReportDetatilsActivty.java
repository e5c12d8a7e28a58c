/*
 * Shows a notice that a report is too long for the phone and offers two actions: open the feedback
 * web page, or hand RESULT_OK back to the caller and close so it can produce the report directly.
 */
package com.zenbevia.acaide.main.report;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.web.WorkWebActivity;

//报告详情
public class ReportDetatilsActivty extends BaseActivity implements View.OnClickListener{
    CommonTopView commonTopView;
    TextView tvMoving,tvGenerateReport,tvFeedback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_detatils_activity);
        initView();
    }

    private void initView() {
        commonTopView=findView(R.id.commontopview);
        commonTopView.init(this);
        commonTopView.setTitle(getIntent().getStringExtra("title"));
        tvMoving=findView(R.id.tv_moving);
        tvGenerateReport=findView(R.id.tv_generate_report);
        tvFeedback=findView(R.id.tv_feedback);
        // The span 12 to 24 covers exactly the path text between the two spaces after the line
        // break; changing the sentence means recounting these character indices.
        SpannableStringBuilder spannableString =new SpannableStringBuilder("该报告内容较多\n请移步 工作间电脑后台—基础管理 打开");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.top_color));
        spannableString.setSpan(foregroundColorSpan,12,24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMoving.setText(spannableString);
        // setFlags replaces all paint flags with underline only, so anti-aliasing must be switched
        // back on afterwards, in this order.
        tvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvFeedback.getPaint().setAntiAlias(true);//抗锯齿
        tvGenerateReport.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        switch (view.getId()){
            case R.id.tv_feedback://意见反馈
                Intent intent = new Intent(this, WorkWebActivity.class);
                intent.putExtra("url", WebUrl.MY_CUSTOMER_URL);
                startActivity(intent);
                break;
            case R.id.tv_generate_report://直接出报告
                // The caller gets RESULT_OK only from this button; leaving by back keeps the
                // default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
