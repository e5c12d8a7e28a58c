/*
 * Runs once per layout the data-binding mapper knows, so every layout gets its own test case. The
 * layout names come from the tags in the mapper's lookup table. Each layout is checked three ways:
 * inflated directly, set as the activity's content view, and bound by hand with a missing or
 * foreign root tag. checkBinding checks the generated class name, that the root tag has been
 * cleared, and that every public view field is the same view found by its resource id.
 */
package com.zenbevia.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

/**
 * Each layout of the mapper inflates and sets as content view into its own binding, and its root
 * tag is checked.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * Layout resource name for this run, such as main_activity, without the "layout/" prefix or
     * the "_0" suffix.
     */
    private final String layout;

    public DataBinderMapperImplTest(String layout) {
        this.layout = layout;
    }

    /** The layout names behind the mapper's root tags "layout/<name>_0". */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws Exception {
        // The lookup table is a static field on a nested class, so it is reached by reflection
        // with a null receiver.
        Field keys = Class.forName(DataBinderMapperImpl.class.getName() + "$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        Collection<Object[]> out = new ArrayList<>();
        // The TreeSet sorts the tags, which keeps the parameter order stable from run to run.
        for (String tag : new TreeSet<>(((Map<String, Integer>) keys.get(null)).keySet())) {
            // Cuts the seven-character "layout/" prefix and the two-character "_0" suffix, so
            // "layout/main_activity_0" becomes "main_activity".
            out.add(new Object[]{tag.substring("layout/".length(), tag.length() - 2)});
        }
        // Pins the number of mapped layouts, so this assertion fails whenever a data-bound layout
        // is added or removed.
        assertEquals(27, out.size());
        return out;
    }

    @Test
    public void inflatesAndSetsContentIntoItsBinding() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Resolves the layout name to its R.layout id at runtime; getIdentifier returns 0 for an
        // unknown name.
        int layoutId = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());

        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false, null);
        checkBinding(inflated, inflated.getRoot());

        // setContentView must put the binding's root as the first child of android.R.id.content.
        ViewDataBinding content = DataBindingUtil.setContentView(activity, layoutId);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        assertSame(contentView.getChildAt(0), content.getRoot());
        checkBinding(content, content.getRoot());

        // the mapper refuses a root without a tag or with another layout's tag
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        view.setTag(null);
        try {
            DataBindingUtil.bind(null, view, layoutId);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // Gives the root a tag that belongs to a different layout, so the mapper must reject it
        // with a message naming this layout.
        view.setTag("layout/main_activity_0");
        try {
            DataBindingUtil.bind(null, view, layoutId);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for " + layout + " is invalid. Received: layout/main_activity_0", expected.getMessage());
        }
        // a layout that no mapper knows has no binding
        assertNull(DataBindingUtil.bind(null, view, R.layout.main_activity));
    }

    /**
     * Builds the expected class name from the layout name by capitalising each
     * underscore-separated part: "management_report_activity" becomes
     * "ManagementReportActivityBindingImpl".
     */
    private void checkBinding(ViewDataBinding binding, View root) throws Exception {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
        assertNull("root tag is cleared", root.getTag());
        // The public view fields are declared on the superclass of the Impl class, not on the Impl
        // class itself.
        for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
            if (!Modifier.isPublic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) {
                continue;
            }
            View view = (View) f.get(binding);
            assertNotNull(f.getName(), view);
            assertSame(f.getName(), root.findViewById(idOf(root, f.getName())), view);
        }
    }

    /** The id a field is bound from: tv_repot_search for tvRepotSearch, or the field name itself. */
    private static int idOf(View root, String field) {
        String pkg = root.getContext().getPackageName();
        int id = root.getResources().getIdentifier(field.replaceAll("([A-Z])", "_$1").toLowerCase(), "id", pkg);
        // A result of 0 means no id in snake case exists, so the field name is tried exactly as it
        // is written.
        if (id == 0) {
            id = root.getResources().getIdentifier(field, "id", pkg);
        }
        // Fails and names the field when neither form of the id resolves.
        assertTrue(field, id != 0);
        return id;
    }
}
