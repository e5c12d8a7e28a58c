/*
 * Hosts the hand-hygiene task list fragment, reusing it if the system restored it. It then gives
 * the fragment filter settings built from the launch extras and wires the top bar's right button
 * to the fragment.
 */
package com.zenbevia.work.handwash;

import android.os.Bundle;

import com.zenbevia.acaide.main.fragment.WhohhFragment;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.ComonFilterVo;

/**
 * 手卫生：任务列表（WhohhFragment），右上角筛选。extras：toolsId（int）、toolCode。
 */
public class HandHygieneActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hand_hygiene_activity);
        WhohhFragment fragment = (WhohhFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Checking first keeps a second fragment from being added over the restored one after the
        // activity is recreated.
        if (fragment == null) {
            fragment = WhohhFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
        // A fragment restored after a rotation gets the settings too.
        ComonFilterVo filterVo = new ComonFilterVo();
        filterVo.setWhhoh(true);
        // toolsId falls back to 0 when the extra is missing; toolCode is null in that case.
        filterVo.setToolsId(getIntent().getIntExtra("toolsId", 0));
        filterVo.setToolsCode(getIntent().getStringExtra("toolCode"));
        fragment.setFilterVo(filterVo);
        CommonTopView topView = findView(R.id.topView);
        topView.init(this);
        topView.setRigtext("筛选");
        // Copied into a local because fragment is reassigned above, so the lambda cannot capture
        // it directly.
        WhohhFragment list = fragment;
        topView.onRightClick(this, v -> list.startSubmit());
    }
}
