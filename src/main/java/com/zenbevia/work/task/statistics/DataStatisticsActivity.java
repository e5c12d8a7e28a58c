/*
 * Shows supervision counts as "label：value" rows. onCreate wires a simple list, then calls request
 * with an empty ComonFilterVo. The reply's data object is read field by field using the label and
 * key pairs from items(). request, items and rows are protected so subclasses can change the query
 * and the rows while reusing the reply handling.
 */
package com.zenbevia.work.task.statistics;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenbevia.acaide.sensory.server.SensoryServer;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.ComonFilterVo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 督导本数据统计：各类、各状态的问题数（extra type 为任务类型）
 */
public class DataStatisticsActivity extends BaseActivity implements RequestInterface {
    /**
     * Backing list of the adapter, so it is cleared and refilled in place.
     */
    protected final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_statistics_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("数据统计");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findView(R.id.list)).setAdapter(adapter);
        showprocessdialog();
        request(new ComonFilterVo());
    }

    protected void request(ComonFilterVo filterVo) {
        // Sends the filter and the hospital value from tools; the reply comes back to this
        // activity's callbacks.
        SensoryServer.getTypeDataCount(filterVo, tools.getValue("hospital"), 1, this);
    }

    /** 名称与服务器应答里的字段 */
    protected String[][] items() {
        // Each pair is a label and its key in the reply's data object; array order is display
        // order.
        return new String[][]{{"感控督导", "infecDataCount"}, {"科室督导", "deptDataCount"}, {"待发送", "supstate1Count"},
                {"待整改", "supstate2Count"}, {"整改中", "supstate3Count"}, {"待确认", "supstate4Count"},
                {"已完成", "supstate5Count"}, {"已关闭", "supstate6Count"}};
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        JSONObject data = result.optJSONObject("data");
        // Cleared so a repeated reply replaces the rows instead of adding to them.
        rows.clear();
        for (String[] item : items()) {
            // optInt yields 0 for an absent key, so the row reads like "待发送：0".
            rows.add(item[0] + "：" + data.optInt(item[1]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
