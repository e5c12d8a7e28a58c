/*
 * Hosts a MoreDataFragment whose page address is WebUrl.MORE_DATA_URL followed by the toolsId
 * extra. For example, toolsId 12 appends 12, and a missing extra appends 0.
 */
package com.zenbevia.work.checklist;

import android.os.Bundle;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.work.checklist.fragment.MoreDataFragment;

/**
 * 找资料：所给工具（extra toolsId）的资料网页
 */
public class MoreDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_data_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("找资料");
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so this avoids adding a second copy.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", WebUrl.MORE_DATA_URL + getIntent().getIntExtra("toolsId", 0));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, MoreDataFragment.newInstance(bundle)).commit();
        }
    }
}
