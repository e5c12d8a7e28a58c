/*
 * Activity that shows one fragment under a titled top bar; fragment(int) builds it from the
 * intent's int extra "type", which defaults to 0, and subclasses change only that factory.
 */
package com.zenbevia.work.problems;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenbevia.acaide.main.business.HospitalSteeringFragment;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

/**
 * 督导本历史记录：全部问题（extra type 为任务类型）
 */
public class ProblemHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("历史记录");
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and adding it again would put a second copy into fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment(getIntent().getIntExtra("type", 0))).commit();
        }
    }

    protected Fragment fragment(int type) {
        return HospitalSteeringFragment.newInstance(type, 0);
    }
}
