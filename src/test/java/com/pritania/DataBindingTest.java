/*
 * Checks that every layout with a generated data binding inflates to the expected binding class
 * and is tied to its root view, and that bad layout tags are rejected. The mapper itself is the
 * test's source of truth: it decides which layouts are counted, and its tags carry a version
 * suffix that must match.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    // DataBindingUtil finds the app mapper through androidx.databinding.DataBinderMapperImpl
    @Test
    public void eachLayoutInflatesToItsBinding() throws Exception {
        // Robolectric supplies the application, so inflation uses the app's real resources and
        // generated classes.
        Context ctx = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") != id) continue;
            ViewDataBinding b = DataBindingUtil.inflate(inflater, id, null, false);
            // Builds the expected class name from the snake_case layout name. For example,
            // fragment_joke becomes FragmentJoke, so the binding must be FragmentJokeBindingImpl.
            StringBuilder cls = new StringBuilder();
            for (String part : f.getName().split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(cls + "BindingImpl", b.getClass().getSimpleName());
            // The binding must be stored on its root view, so that looking it up from the view
            // gives back the same instance.
            assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
            count++;
        }
        assertEquals(39, count);
        assertEquals(0, mapper.getLayoutId("layout/fragment_joke_1"));
        // a layout no mapper lists gives null
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }

    @Test
    public void wrongTagThrowsWithLayoutName() {
        View v = new FrameLayout(RuntimeEnvironment.getApplication());
        v.setTag("layout/fragment_news_0");
        try {
            // The view's tag names fragment_news while the requested id is fragment_joke, and the
            // message must name the layout that was asked for.
            new DataBinderMapperImpl().getDataBinder(null, v, R.layout.fragment_joke);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("fragment_joke"));
        }
        // The right layout with an unknown version suffix is also rejected.
        v.setTag("layout/fragment_joke_1");
        try {
            DataBindingUtil.bind(v);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("fragment_joke"));
        }
    }
}
