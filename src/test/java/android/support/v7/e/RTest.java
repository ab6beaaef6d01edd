/*
 * Checks, under Robolectric, that every static field of R.string and R.drawable holds an id the
 * app's Resources can resolve. Each test gathers static fields by reflection, loads each id, and
 * then confirms the resource's type and entry name match the field. The fixed counts make any
 * added or removed field fail.
 */
package android.support.v7.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void eachStringIdGivesItsString() throws Exception {
        List<Field> fields = staticFields(R.string.class);
        assertEquals(53, fields.size());
        for (Field field : fields) {
            // Passing null works only because staticFields already dropped instance fields.
            int id = field.getInt(null);
            assertNotNull(field.getName(), resources.getString(id));
            assertTypeAndName("string", field, id);
        }
        assertEquals("Stop", resources.getString(R.string.mr_controller_stop));
        // The two format arguments are substituted into the stored pattern, so "Home, Up" checks
        // its separator.
        assertEquals("Home, Up", resources.getString(R.string.abc_action_bar_home_description_format, "Home", "Up"));
    }

    @Test
    public void eachDrawableIdGivesItsDrawable() throws Exception {
        List<Field> fields = staticFields(R.drawable.class);
        assertEquals(256, fields.size());
        for (Field field : fields) {
            int id = field.getInt(null);
            // A null theme loads the drawable without resolving theme attributes.
            assertNotNull(field.getName(), resources.getDrawable(id, null));
            assertTypeAndName("drawable", field, id);
        }
    }

    private void assertTypeAndName(String type, Field field, int id) {
        assertEquals(field.getName(), type, resources.getResourceTypeName(id));
        // A renamed field or resource entry fails here.
        assertEquals(field.getName(), field.getName(), resources.getResourceEntryName(id));
    }

    private static List<Field> staticFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only fields declared here count, not inherited ones. Their order is not fixed, which is
        // harmless because each field is checked alone.
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }
}
