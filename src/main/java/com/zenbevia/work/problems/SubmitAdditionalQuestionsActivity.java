/*
 * Collects a problem description, a handling suggestion, two switch flags and picked images for an
 * added question, validates them and posts them as one JSON object to
 * problem/addAdditionalQuestion. The image list starts with the adapter's ADD marker, which the
 * grid shows as the add tile. addPhoto appends real paths after it, and deleteImage removes paths
 * and puts the marker back if the list empties. On confirm, onClick runs check and then comit,
 * which opens a progress dialog that each RequestInterface callback dismisses.
 */
package com.zenbevia.work.problems;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.adapter.TaskImageGridUploadedAdapter;
import com.zenbevia.base.BaseAddFileActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.MyGridView;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SubmitAdditionalQuestionsActivity extends BaseAddFileActivity implements View.OnClickListener, TaskImageGridUploadedAdapter.ChangePhotos, TaskImageGridUploadedAdapter.DeleteImage, RequestInterface {

    private MyGridView task_img_grid_uploads; //图片
    private TaskImageGridUploadedAdapter adapter;
    /**
     * Shared with the adapter, so changes here show in the grid; it holds the ADD marker plus the
     * picked image paths.
     */
    private List<String> list = new ArrayList<>();
    private Button btn_comit;
    private EditText et_problem_description;//问题描述
    private EditText et_treatment_suggestion;//整改建议
    private TextView tv_photo_number;

    private SwitchButton btn_feedback;
    private SwitchButton btn_steering;
    private CommonTopView commonTopView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_additional_questions_activity);
        task_img_grid_uploads = findView(R.id.recyclerview_upload_attachments);

        // The marker goes in before the adapter is built, so an empty grid still offers the add
        // tile.
        list.add(TaskImageGridUploadedAdapter.ADD);
        // The activity is passed as both listeners, with 8 as the final argument.
        adapter = new TaskImageGridUploadedAdapter(this, list, this, this, 8);
        btn_comit = findView(R.id.btn_comit);

        et_problem_description = findView(R.id.et_problem_description);
        et_treatment_suggestion = findView(R.id.et_treatment_suggestion);

        tv_photo_number = findView(R.id.tv_photo_number);
        btn_feedback = findView(R.id.btn_feedback);
        btn_steering = findView(R.id.btn_steering);

        task_img_grid_uploads.setAdapter(adapter);
        commonTopView = findView(R.id.commontopview);
        commonTopView.init(this);
        commonTopView.setTitle("追加问题");
        commonTopView.setLefttext("");
        commonTopView.setLeftImagvisibility(View.VISIBLE);

        btn_comit.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comit://确认
                boolean isTask = btn_feedback.isChecked();//是否转为任务
                boolean isDispos = btn_steering.isChecked();//是否转为处置
                // Submits only when check passes; check itself toasts the reason for any failure.
                if (check()) {
                    comit();
                }
                break;
        }
    }

    public boolean check() {
        String problemDescription = et_problem_description.getText().toString().trim();
        String treatmentSuggestion = et_treatment_suggestion.getText().toString().trim();
        if (AbStrUtil.isEmpty(problemDescription)) {
            ToastUtil.showMessage("请填写您需追加问题的描述.");
            return false;
        }
        if (AbStrUtil.isEmpty(treatmentSuggestion)) {
            ToastUtil.showMessage("请填写您的处理建议.");
            return false;
        }
        // Counting the ADD marker, a size of 1 or less leaves no real image; e.g. [ADD] fails
        // while [ADD, a.jpg] passes.
        if (list == null || list.size() <= 1) {
            ToastUtil.showMessage("请上传问题图片.");
            return false;
        }
        return true;

    }



    public void comit() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("existAnswer", et_problem_description.getText().toString().trim());
            obj.put("suggest", et_treatment_suggestion.getText().toString().trim());
            // The switch states are sent as 1 or 0, not as booleans.
            obj.put("isTask", btn_feedback.isChecked() ? 1 : 0);
            obj.put("isDispos", btn_steering.isChecked() ? 1 : 0);
            JSONArray files = new JSONArray();
            for (String path : list) {
                // Skips the marker so only real paths are sent, each wrapped as an object under a
                // path key; e.g. [ADD, a.jpg] becomes [{"path":"a.jpg"}].
                if (!TaskImageGridUploadedAdapter.ADD.equals(path)) files.put(new JSONObject().put("path", path));
            }
            obj.put("answerAttachmentList", files);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showprocessdialog();
        // Request code 1 tags this call; the callbacks below do not check it.
        MainBizImpl.getInstance().onComomReq(this, 1, obj, "problem/addAdditionalQuestion");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        ToastUtil.showMessage(result.optString("msg"));
        // RESULT_OK tells the launching screen that a question was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtil.showMessage(msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtil.showMessage("亲,您的网络不顺畅哦!");
    }

    @Override
    public void addPhoto(String path) {
        list.add(path);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void changePhotos(int size) {
        // bootomSelectDialog comes from the base class, and the size argument is not used.
        bootomSelectDialog.show();
    }

    @Override
    public boolean getdefultState() {
        return false;
    }

    @Override
    public void AddRecordFile(String mPath, double voiceRecordTime) {

    }

    @Override
    public void deleteImage(int index) {
        // If the removal empties the list, the marker is restored so the add tile comes back.
        list.remove(index);
        if (list.size() == 0) {
            list.add(TaskImageGridUploadedAdapter.ADD);
        }
    }


}
