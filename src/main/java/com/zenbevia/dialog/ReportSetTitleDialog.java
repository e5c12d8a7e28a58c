/*
 * Shows a dialog for editing a report title whose leading part is fixed. setEtTtitle builds that
 * prefix in code from the map's "one" and "two" entries, and initEditText writes the prefix plus
 * an editable remainder into the field. Unless isEndis is set, the prefix is grayed, the selection
 * listener keeps the cursor out of it, and the text watcher restores it when it is edited away.
 * getTpTitle and getIsCommonTp expose the result to whoever handles the ButtomClick callbacks.
 */
package com.zenbevia.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.view.SelectEditText;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Map;

public class ReportSetTitleDialog extends BaseDialog implements View.OnClickListener {
	private TextView tvTitle;

	private SelectEditText etTtitle;

	private SwitchButton btnSwich;

	private Button btnCancal;

	private Button btnCmint;
	private String title;

	/**
	 * Current fixed prefix, rebuilt by each setEtTtitle call and read by the selection guard and
	 * the text watcher.
	 */
	String code;
	private LinearLayout llCy;
	/**
	 * When true the field is plain free text with no gray prefix and no guards.
	 */
	private boolean isEndis ;
	/**
	 * Shows the common-title switch row and makes setEtTtitle use the variant that also pulls in
	 * "three", "four" and the tail of title.
	 */
	private boolean isCy ;
	private Map<String,String> strings;

	/**
	 * Only stores the arguments; views exist only after onCreate runs, so nothing here may touch
	 * them.
	 */
	public ReportSetTitleDialog(Context context, String title, Map<String,String> strings, boolean isEndis,boolean isCy){
		super(context);
		this.title = title;
		this.strings = strings;
		this.isEndis = isEndis;
		this.isCy = isCy;
	}

	/***********************回调**************************/
	ButtomClick buttomClick;

	/**
	 * Left fires after cancel has already dismissed the dialog; right fires on confirm and leaves
	 * the dialog open, so closing it is up to the listener.
	 */
	public interface ButtomClick {
		void onLeftLienster();
		void onRightLienster();
	}

	/**
	 * Must be set before either button is tapped, as onClick calls it without a null check.
	 */
	public void setButtomClick(ButtomClick buttomClick){
		this.buttomClick = buttomClick;
	}
	/***********************回调**************************/


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_report_set_title);
		tvTitle = (TextView) this.findView(R.id.tv_title);
		etTtitle = (SelectEditText) this.findView(R.id.et_title);
		btnSwich = (SwitchButton) this.findView(R.id.btn_switch);
		btnCancal = (Button) this.findView(R.id.btn_cancal);
		llCy = (LinearLayout) this.findView(R.id.ll_cy);
		btnCmint = (Button) this.findView(R.id.btn_cmint);
		// While this row is hidden, getIsCommonTp reports 0 whatever the switch shows.
		llCy.setVisibility(isCy ? View.VISIBLE : View.GONE);
		// Runs after every findView call because it writes to tvTitle and etTtitle.
		setContentView();
		initListener();
		setCanceledOnTouchOutside(true);
	}

	/**
	 * A no-argument overload, separate from the framework's setContentView(int), that fills the
	 * heading, loads the field and installs its guards.
	 */
	public void setContentView(){
		if(isEndis){
			tvTitle.setText("设置报告标题");
		}else{
			SpannableStringBuilder builder = new SpannableStringBuilder("设置报告标题 (灰色字体为固定内容)");
			AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(AbViewUtil.dp2Px(context, 14));
			AbsoluteSizeSpan textSize2 = new AbsoluteSizeSpan(AbViewUtil.dp2Px(context, 13));

			ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
			ForegroundColorSpan graySpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.light_gray));

			// Indices follow the heading string: characters 0 to 5 are the title at 14dp in black,
			// index 6 is the space, and 7 to 18 cover the eleven-character parenthetical at 13dp
			// in gray.
			builder.setSpan(textSize , 0 , 6 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.setSpan(textSize2 , 7 , 18 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.setSpan(blackSpan , 0 , 6 , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.setSpan(graySpan , 7 , 18 , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tvTitle.setText(builder);
		}
		setEtTtitle();
		if(!isEndis){
			etTtitle.setEditTextSelectChange(new SelectEditText.EditTextSelectChange() {
				@Override
				public void change(int s , int e ) {
					// Either selection edge that falls inside the fixed prefix is moved to just after
					// it. An empty code gives a bound of 0, so nothing is ever moved.
					int fixed = AbStrUtil.isEmpty(code)?0:code.length();
					if(s < fixed || e < fixed){
						etTtitle.setSelection(Math.max(s, fixed), Math.max(e, fixed));
					}
				}
			});
		}
		// Added in both modes but acts only when isEndis is false. Its reset calls setText again,
		// which re-enters this watcher; the new text starts with code, so it stops there.
		etTtitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Changing the fixed prefix resets the field to the prefix alone, which drops
				// whatever the user had typed after it.
				if(!s.toString().startsWith(code) && !isEndis){
					initEditText(code,"");
				}
			}
		});
	}

	public void setStrings(Map<String, String> strings) {
		this.strings = strings;
		setEtTtitle();
	}

	private void setEtTtitle() {
		if (!isCy) {
			// When "two" contains the marker text it joins the fixed prefix; otherwise only "one"
			// is fixed and the stored title is the editable part.
			if (!AbStrUtil.isEmpty(strings.get("two")) && strings.get("two").contains("单元名称")) {
				code = strings.get("one") + strings.get("two");
			} else {
				code = strings.get("one");
			}
			initEditText(code, title);
		}else{
			if(!AbStrUtil.isEmpty(title)){
				String two = strings.get("two");
				String three = strings.get("three");
				String four = strings.get("four");
				StringBuilder rest = new StringBuilder();
				// Here "two" goes either into the fixed prefix or to the front of the editable
				// remainder, after which "three", "four" and the title's tail follow.
				if(two.contains("单元名称")){
					code = strings.get("one") + two;
				}else{
					code = strings.get("one");
					rest.append(two);
				}
				rest.append(three).append(four);
				// The inner lastIndexOf finds the last dash, and searching backward from that
				// index finds the same one, so this keeps what follows the last dash: "a-b-c"
				// gives "c". With no dash both calls give -1 and the whole title is kept.
				rest.append(title.substring(title.lastIndexOf("-",title.lastIndexOf("-")) + 1));
				initEditText(code,rest.toString());
			}else{
				// Without a title the prefix is this literal and the editable part starts empty.
				code = "专项检查-单个督导单元-";
				initEditText(code,"");
			}
		}
	}

	void initEditText(String prefix , String rest){
		if(isEndis){
			etTtitle.setText(prefix+rest);
		}else{
			// The prefix is shown in gray so that it reads as fixed text; both parts stay literal.
			SpannableStringBuilder text = new SpannableStringBuilder(prefix + rest);
			text.setSpan(new ForegroundColorSpan(0xFF999999), 0, String.valueOf(prefix).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			etTtitle.setText(text);
		}
		// The cursor goes to the end, so typing continues after the remainder rather than inside
		// the prefix.
		etTtitle.setSelection(etTtitle.getText().toString().length());
	}

	private String getName(String key) {
		return AbStrUtil.getNotNullStr(key);
	}

	/***********************点击事件**************************/

	public void initListener() {
		btnCmint.setOnClickListener(this);
		btnCancal.setOnClickListener(this);
	}

    /**
     * 获取是否设为常用标题
     * @return 1是  0否
     */
    public int getIsCommonTp(){
		// 0 whenever the common-title row is hidden, otherwise 1 or 0 from the switch.
		return llCy.getVisibility() == View.GONE ? 0 : btnSwich.isChecked()?1:0 ;
    }

    public String getTpTitle(){
		// The trimmed full text, fixed prefix included.
		return etTtitle.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancal: //取消
				dismiss();
				buttomClick.onLeftLienster();
				break;
			case R.id.btn_cmint: //确定
				buttomClick.onRightLienster();
				break;
		}
	}

}
