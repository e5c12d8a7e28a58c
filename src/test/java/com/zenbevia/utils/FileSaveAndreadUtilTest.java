/*
 * Checks that reading a private file that was never written returns null, and that a second save
 * under the same name replaces the first text rather than appending to it, so only the latest JSON
 * is read back.
 */
package com.zenbevia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSaveAndreadUtilTest {

    @Test
    public void savesOverAPrivateFileAndReadsItBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(FileSaveAndreadUtil.readFile(context, "draft.json"));
        FileSaveAndreadUtil.saveFile(context, "第一版", "draft.json");
        FileSaveAndreadUtil.saveFile(context, "{\"score\":90}", "draft.json");
        assertEquals("{\"score\":90}", FileSaveAndreadUtil.readFile(context, "draft.json"));
    }
}
