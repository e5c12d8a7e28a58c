/*
 * Checks that the two click targets of ManagementReportActivityBinding get listeners only while a
 * ManagementModel is set. After setViewModel, the listeners appear only once the main looper has
 * run the pending rebind. Each click must reach the model's DataListener in order. Setting the
 * model to null and executing the pending bindings removes both listeners again.
 */
package com.zenbevia.gk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevia.work.report.viewmodel.ManagementModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagementReportActivityBindingTest {

    @Test
    public void clicksReachTheModelOnlyWhileOneIsSet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManagementReportActivityBinding binding = ManagementReportActivityBinding.inflate(LayoutInflater.from(activity));
        // Runs the initial binding with no model set, which must leave both views without
        // listeners.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.tvRepotSearch.hasOnClickListeners());
        assertFalse(binding.llCreatReport.hasOnClickListeners());

        // Records the order of the callbacks, so two clicks give "[search, creat]".
        List<String> calls = new ArrayList<>();
        binding.setViewModel(new ManagementModel(new ManagementModel.DataListener() {
            @Override
            public void toSearch() {
                calls.add("search");
            }

            @Override
            public void toCreatReport() {
                calls.add("creat");
            }
        }));
        // the rebind runs on the main looper
        assertFalse(binding.tvRepotSearch.hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only if a listener actually ran.
        assertTrue(binding.tvRepotSearch.performClick());
        assertTrue(binding.llCreatReport.performClick());
        assertEquals("[search, creat]", calls.toString());

        binding.setViewModel(null);
        // Runs the rebind at once instead of waiting for the looper.
        binding.executePendingBindings();
        assertFalse(binding.tvRepotSearch.hasOnClickListeners());
        assertFalse(binding.llCreatReport.hasOnClickListeners());
    }
}
