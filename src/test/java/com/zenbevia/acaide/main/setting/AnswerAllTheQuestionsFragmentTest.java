/*
 * Hosts AnswerAllTheQuestionsFragment in a plain FragmentActivity and checks that, with no
 * records, its empty layout is visible with the no-records message.
 */
package com.zenbevia.acaide.main.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerAllTheQuestionsFragmentTest {

    @Test
    public void showsTheEmptyState() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerAllTheQuestionsFragment fragment = new AnswerAllTheQuestionsFragment();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_empty).getVisibility());
        assertEquals("暂无有问必答记录!", ((TextView) root.findViewById(R.id.tv)).getText().toString());
    }
}
