/*
 * Uses reflection to check the int constants of each class nested in R: every id's top byte must
 * be 0x7f, all ids in one class must share the next byte, no two classes may share that byte, and
 * no id may repeat within its class.
 */
package com.sellerex.books103956;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeByteEachAndNoRepeats() throws Exception {
        Map<Integer, Class<?>> owners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getFields();
            // The first field sets the class's type byte, e.g. 0x7f020001 gives 0x02.
            int typeByte = fields[0].getInt(null) >> 16 & 0xff;
            // put returns the class already holding this byte, so null means it is unused.
            assertNull(type + " shares its type byte", owners.put(typeByte, type));
            Set<Integer> ids = new HashSet<>();
            for (Field field : fields) {
                int id = field.getInt(null);
                // Unsigned shift keeps 0x7f from being sign-extended.
                assertEquals(field.toString(), 0x7f, id >>> 24);
                assertEquals(field.toString(), typeByte, id >> 16 & 0xff);
                // Repeats are checked only within one class.
                assertTrue(field + " repeats", ids.add(id));
            }
        }
    }
}
