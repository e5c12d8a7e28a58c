/*
 * Checks that CommonlyChecklistAdapter turns each CommonlyBean into a row with a score label, a
 * use-count label and a source label, and that the source label is hidden when a bean has no
 * toolsName. The beans are parsed by Gson, so fields missing from the second object keep their
 * default values.
 */
package com.zenbevia.work.checklist.search.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbevia.gk.R;
import com.zenbevia.vo.CommonlyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonlyChecklistAdapterTest {

    @Test
    public void rowsShowScoresAndTheSourceOnlyWhenKnown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second object gives only a name and a whole-number score. Its assertions check that
        // the score is printed as "100" with no decimal part and that the missing toolsName hides
        // the source view.
        List<CommonlyBean> list = new Gson().fromJson("[{\"indexName\":\"手卫生\",\"toolsName\":\"督查表\",\"indexScore\":92.5,"
                + "\"indexUseCount\":3,\"indexEntryCount\":8},{\"indexName\":\"消毒\",\"indexScore\":100}]",
                new com.google.gson.reflect.TypeToken<List<CommonlyBean>>() { }.getType());
        CommonlyChecklistAdapter adapter = new CommonlyChecklistAdapter(activity, list);
        FrameLayout parent = new FrameLayout(activity);
        // Each row is requested with a null convertView, so every getView call inflates a new row
        // and the two rows' label and visibility states are checked independently.
        View first = adapter.getView(0, null, parent);
        assertEquals("总分:92.5", ((TextView) first.findViewById(R.id.tv_total_score)).getText().toString());
        assertEquals("使用次数:3", ((TextView) first.findViewById(R.id.tv_use_number)).getText().toString());
        assertEquals("来源: 督查表", ((TextView) first.findViewById(R.id.tv_source)).getText().toString());
        View second = adapter.getView(1, null, parent);
        assertEquals("总分:100", ((TextView) second.findViewById(R.id.tv_total_score)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_source).getVisibility());
    }
}
