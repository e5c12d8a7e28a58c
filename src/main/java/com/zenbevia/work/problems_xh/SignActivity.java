/*
 * Collects a handwritten signature on a SignaturePad inside a dialog-style window that switches
 * between a bottom-anchored portrait layout and a fullscreen landscape layout. Pressing save in
 * portrait paints the pad bitmap onto white, writes it as a JPEG under the public
 * Pictures/SignaturePad folder and returns its path and the checkbox state as the activity result.
 * Across configuration changes, the pad bitmap, its empty flag and the checkbox are packed into a
 * MyDataObject and restored in onCreate before the views are bound. The pad's signed and cleared
 * callbacks drive setUi, so save and clear are enabled only while strokes exist.
 */
package com.zenbevia.work.problems_xh;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.utils.sign.utils.MyDataObject;
import com.zenbevia.utils.sign.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class SignActivity extends BaseActivity implements View.OnClickListener {

	private Button mClearButton;
	private SignaturePad mSignaturePad;
	private Button mSaveButton;
	private CheckBox checkBox;
	// 全屏显示按钮
	private ImageView ivFullScreen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不要忘记保存当前的屏幕方向
		int orientation = getResources().getConfiguration().orientation;
		setContentView(R.layout.sign_activity);
		setFinishOnTouchOutside(true);
		// For an undefined or square orientation neither branch runs, and the window keeps the
		// attributes its theme gives it.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			convertToLandScreen();
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			convertToPortScreen();
		}
		// 取出数据
		if (getLastCustomNonConfigurationInstance() instanceof MyDataObject) {
			data = (MyDataObject) getLastCustomNonConfigurationInstance();
		}
		findViews(data);
	}

	MyDataObject data;
    TextView  signaturePadDescription;
	private void findViews(MyDataObject data) {
		mSignaturePad = findViewById(R.id.signature_pad);
		checkBox = findViewById(R.id.checkbox);
		signaturePadDescription = findViewById(R.id.signature_pad_description) ;
		mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
			@Override
			public void onStartSigning() {

			}

			@Override
			public void onSigned() {
				// The button state follows the pad: a finished stroke enables the buttons and a
				// clear disables them again.
				isUi = true ;
				setUi(true);

			}

			@Override
			public void onClear() {
				isUi = false ;
				setUi(false);
			}
		});

		mClearButton = findViewById(R.id.clear_button);
		ivFullScreen = findViewById(R.id.iv_full_screen) ;
		mSaveButton = findViewById(R.id.save_button);

		mClearButton.setOnClickListener(this);
		ivFullScreen.setOnClickListener(this);
		mSaveButton.setOnClickListener(this);
		//reload the data
		if (data != null) {
			// On restore, the saved empty flag decides the button state, so a pad that was blank
			// before rotation comes back with save and clear disabled.
			mSignaturePad.onLoad(data);
			setUi(!data.ismIsEmpty()); ;
			checkBox.setChecked(data.getCheck()==1);
		} else {      //获取签名前是否同步签名
			// An isSignCheck value of 1 pre-checks the sync box. Any other value, or a missing
			// extra, leaves the layout default.
			if(getIntent()!=null && getIntent().hasExtra("isSignCheck")){
			    int isPub= getIntent().getIntExtra("isSignCheck",0);
				checkBox.setChecked(isPub==1);
			}
		}

	}
	boolean isUi;

	/**
	 * With true, save and clear are enabled, use the sharp_but background and the hint text is
	 * hidden. With false, all of that is reversed.
	 */
	private void setUi(boolean b) {
		mSaveButton.setEnabled(b);
		mClearButton.setEnabled(b);
		signaturePadDescription.setVisibility(b?View.GONE:View.VISIBLE);
		mClearButton.setBackgroundResource(b?R.drawable.sharp_but:R.drawable.button_login_nol);
		mSaveButton.setBackgroundResource(b?R.drawable.sharp_but:R.drawable.button_login_nol);

	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// The framework calls this when a configuration change destroys the activity. The object
		// comes back through getLastCustomNonConfigurationInstance in the next onCreate.
		return collectMyLoadedData(mSignaturePad);
	}

	// 保存数据
	private MyDataObject collectMyLoadedData(SignaturePad signaturePad) {
		MyDataObject d = new MyDataObject(signaturePad.getmSignatureBitmap(),
				signaturePad.ismIsEmpty());
		// The checkbox is stored as 1 or 0 to match the getCheck()==1 test used when restoring.
		d.setCheck(checkBox.isChecked()?1:0);
		return d;
	}
	/**
	 * Portrait mode drops fullscreen, locks the orientation and shows a full-width, wrap-height
	 * window pinned to the bottom with the content behind dimmed by half.
	 */
	private void convertToPortScreen() {
		// 旋转屏幕使得在竖屏的模式下显示
		// 恢复没有全屏的标志
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置要显示的对话框的大小，使得对话框的宽度为屏幕的宽度。
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layAttr = getWindow().getAttributes();
		layAttr.height = LayoutParams.WRAP_CONTENT;
		layAttr.width = LayoutParams.MATCH_PARENT;
		layAttr.alpha = 1.0f;
		layAttr.dimAmount = 0.5f;
		layAttr.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(layAttr);
	}

	/**
	 * The landscape variant adds fullscreen and sets no gravity, so the window is not pinned to
	 * the bottom.
	 */
	private void convertToLandScreen() {
		// 旋转屏幕到全屏的模式
		// 加上全屏的标志
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置成为横屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// 设置要显示的对话框的大小，使得对话框的宽度为屏幕的宽度。
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layAttr = getWindow().getAttributes();
		layAttr.height = LayoutParams.WRAP_CONTENT;
		layAttr.width = LayoutParams.MATCH_PARENT;
		layAttr.alpha = 1.0f;
		layAttr.dimAmount = 0.5f;
		getWindow().setAttributes(layAttr);
	}

	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	public File getAlbumStorageDir(String albumName) {
		// Get the directory for the user's public pictures directory.
		File file = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				albumName);
		// mkdirs also returns false when the folder already exists, so this log appears on every
		// save after the first. The file is returned either way, and a folder that really is
		// missing surfaces later as an IOException when the stream opens.
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}

	public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
		// JPEG keeps no alpha, so the pad bitmap is first drawn over an opaque white canvas of the
		// same size and then compressed at quality 80.
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap, 0, 0, null);
		OutputStream stream = new FileOutputStream(photo);
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		stream.close();
	}

	public boolean addJpgSignatureToGallery(Bitmap signature) {
		boolean result = false;
		try {
			// The current millisecond time goes into the name, giving Signature_<millis>.jpg, so
			// successive saves do not overwrite each other.
			File photo = new File(getAlbumStorageDir("SignaturePad"),
					String.format("Signature_%d.jpg",
							System.currentTimeMillis()));
			saveBitmapToJPG(signature, photo);
			// On success the result is set and the activity finishes before true is returned.
			returnSignatureFile(photo);
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The result intent carries the file path under imgUrl and the sync checkbox as 1 or 0 under
	 * isSynSignatureDefault.
	 */
	private void returnSignatureFile(File photo) {
		Intent intent = new Intent();
		intent.putExtra("imgUrl", photo.getPath()); //传值


		intent.putExtra("isSynSignatureDefault",checkBox.isChecked()?1:0);
		setResult(RESULT_OK,intent);
		finish();

	}

	/**
	 * This follows the same path as the JPEG save, but it writes the SVG text through a writer and
	 * then returns that file as the result.
	 */
	public boolean addSvgSignatureToGallery(String signatureSvg) {
		boolean result = false;
		try {
			File svgFile = new File(getAlbumStorageDir("SignaturePad"),
					String.format("Signature_%d.svg",
							System.currentTimeMillis()));
			OutputStream stream = new FileOutputStream(svgFile);
			OutputStreamWriter writer = new OutputStreamWriter(stream);
			writer.write(signatureSvg);
			writer.close();
			stream.flush();
			stream.close();
			returnSignatureFile(svgFile);
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clear_button:
				isUi = false;
				mSignaturePad.clear();
				break;
			case R.id.save_button:
				// Saving happens only in portrait. In landscape, the first press just switches
				// back to the portrait layout, and the user must press save again.
				int orientations = getResources().getConfiguration().orientation;
				if (orientations == Configuration.ORIENTATION_LANDSCAPE) {
					convertToPortScreen();
				} else if (orientations == Configuration.ORIENTATION_PORTRAIT) {

					// Any IOException during writing makes this false, which shows the toast
					// asking the user to enable storage permission.
					if (addJpgSignatureToGallery(mSignaturePad.getSignatureBitmap(true,20))) {
						ToastUtils.showToast(SignActivity.this, "保存成功！");
					} else {
						ToastUtils.showToast(SignActivity.this, "您还没有开启存储权限，需要开启存储权限才能使用！");
					}
			    }
		    	break;
		 //全屏图片点击时
		 case  R.id.iv_full_screen:
			 // The full-screen icon toggles between the two layouts based on the current
			 // orientation.
			 int orientation = getResources().getConfiguration().orientation;
			 if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				 convertToPortScreen();
			 } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				 convertToLandScreen();
			 }
			 break;
		  default:
			 break;
			}
		}
	}
