/*
 * Drives SuperFileView through its listener, which show() consults each time it runs. The listener
 * answers by calling displayFile back on the view. The first call gets a UTF-8 text file, whose
 * contents must appear in some TextView of the view tree. The second call gets a .docx path that
 * is never written, and the view must report that exact File once through onErron. onStopDisplay
 * must then leave no text views behind.
 */
package com.zenbevia.view.superFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperFileViewTest {

    /**
     * Collects the text of every TextView depth-first, recursing into each ViewGroup child, so the
     * checks can search the whole tree however the content is nested.
     */
    private static List<String> texts(View v) {
        List<String> found = new ArrayList<>();
        if (v instanceof TextView) found.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void showsADocumentItCanReadAndReportsOneItCannot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File text = new File(activity.getFilesDir(), "制度.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("手卫生制度".getBytes("UTF-8"));
        }
        File word = new File(activity.getFilesDir(), "制度.docx");
        List<File> failed = new ArrayList<>();
        List<File> asked = new ArrayList<>();
        SuperFileView view = new SuperFileView(activity);
        view.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            public void onGetFilePath(SuperFileView v) {
                // The asked list counts calls: it is empty on the first show(), so the text file
                // is served, and non-empty afterwards, so the missing Word file is.
                File file = asked.isEmpty() ? text : word;
                asked.add(file);
                v.displayFile(file);
            }

            public void onErron(File filePath) {
                failed.add(filePath);
            }
        });
        view.show();
        assertTrue(texts(view).contains("手卫生制度"));
        view.show();
        assertEquals(1, failed.size());
        assertEquals(word, failed.get(0));
        view.onStopDisplay();
        assertTrue(texts(view).isEmpty());
    }
}
