package com.zenbevia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.utils.FinishActivityManager;
import com.zenbevia.utils.Tools;

public class BaseActivity extends AppCompatActivity {
    public Tools tools;
    public Context mcontext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        tools = MyAppliaction.getTools();
        FinishActivityManager.getManager().addActivity(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showprocessdialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissdialog();
        super.onDestroy();
    }
}
