/*
 * Variant of HospitalSteeringFragment that lists PDCA problems: it changes the list path, takes
 * its filters from the host when the host is a SupervisorHomeXHActivity, and opens items in the
 * PDCA progress screen.
 */
package com.zenbevia.work.problems_xh;

import android.content.Intent;
import android.os.Bundle;

import com.zenbevia.acaide.main.business.HospitalSteeringFragment;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.ProblemDataVo;
import com.zenbevia.vo.ProblemDataXhVo;

/**
 * PDCA 督导本的一页：index 0 待办事项、1 改进中、2 整改超时、3 结束改进（-1 全部）
 */
public class HospitalSteeringXhFragment extends HospitalSteeringFragment {

    public static HospitalSteeringXhFragment newInstance(int taskType, int toolsId, int index) {
        HospitalSteeringXhFragment fragment = new HospitalSteeringXhFragment();
        Bundle bundle = args(taskType, index);
        // toolsId is added on top of the arguments the base builds from task type and index.
        bundle.putInt("toolsId", toolsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String listPath() {
        return "pdcaFlow/getPdcaFlowList";
    }

    @Override
    protected ComonFilterVo filterVo() {
        // Any other host, such as ProblemHistoryXhActivity, gets a new default ComonFilterVo.
        return getActivity() instanceof SupervisorHomeXHActivity ? ((SupervisorHomeXHActivity) getActivity()).getFilterVo() : new ComonFilterVo();
    }

    @Override
    protected void open(ProblemDataVo vo) {
        // Only the id is copied, which is all the progress screen reads from it.
        ProblemDataXhVo data = new ProblemDataXhVo();
        data.setId(vo.getId());
        startActivity(new Intent(getActivity(), ProblemProgressXHAcivity.class).putExtra("data", data));
    }
}
