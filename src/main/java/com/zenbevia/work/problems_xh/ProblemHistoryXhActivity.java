/*
 * The parent's history screen, but its fragment lists PDCA problems with toolsId 0 and index -1,
 * the all-items page.
 */
package com.zenbevia.work.problems_xh;

import androidx.fragment.app.Fragment;

import com.zenbevia.work.problems.ProblemHistoryActivity;

/**
 * PDCA 督导本历史记录：全部问题
 */
public class ProblemHistoryXhActivity extends ProblemHistoryActivity {

    @Override
    protected Fragment fragment(int type) {
        return HospitalSteeringXhFragment.newInstance(type, 0, -1);
    }
}
