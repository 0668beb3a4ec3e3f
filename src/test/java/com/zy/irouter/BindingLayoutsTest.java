/*
 * Walks the generated R.layout fields and keeps only the layouts that DataBinderMapperImpl knows
 * under the key "layout/<name>_0". Each of these is inflated with the app theme and must land in
 * the binding class named after it. checkFields then walks the final view fields and nested
 * binding fields, recursing into each nested binding. The final count pins the number of bound
 * layouts at 60, so adding or removing one means updating that number.
 */
package com.zy.irouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Inflates every layout the mapper knows through DataBindingUtil and checks that it lands in its
 * own binding class, with every view field (and the included toolbar's) found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyMapperLayoutInflatesIntoItsBinding() throws Exception {
        // Wrapping the context in R.style.AppTheme lets theme attributes in the layouts resolve,
        // even under the plain Application that the Config sets.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapper mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // getLayoutId returns 0 for a key the mapper does not know; such a layout has no
            // binding and is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            count++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertEquals(name, "com.zy.irouter.databinding." + camelCase(name) + "BindingImpl",
                    binding.getClass().getName());
            checkFields(name, binding);
        }
        assertEquals(60, count);
    }

    private static void checkFields(String path, ViewDataBinding binding) throws Exception {
        for (Field field : binding.getClass().getFields()) {
            boolean isView = View.class.isAssignableFrom(field.getType());
            boolean isBinding = ViewDataBinding.class.isAssignableFrom(field.getType());
            // Only final fields whose type is a View or a ViewDataBinding are checked; all others
            // are skipped.
            if (!Modifier.isFinal(field.getModifiers()) || !(isView || isBinding)) {
                continue;
            }
            Object value = field.get(binding);
            assertNotNull(path + "." + field.getName(), value);
            if (isBinding) {
                // A nested binding, such as the included toolbar's, is checked in turn, with the
                // field name appended to the path so a failure names where it happened.
                checkFields(path + "." + field.getName(), (ViewDataBinding) value);
            }
        }
    }

    private static String camelCase(String name) {
        StringBuilder out = new StringBuilder();
        // For example, "activity_main" becomes "ActivityMain". An empty part, as from a double
        // underscore, would throw at charAt(0).
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
