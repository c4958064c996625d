/*
 * Checks that ToDaysCode gives four-digit codes that repeat for the same day and type.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ToDaysCodeTest {

    @Test
    void sameCodeForSameDayAndType() {
        String code = ToDaysCode.getGenStandardToDayCode(2);
        assertTrue(code.matches("\\d{4}"), code);
        // A second call on the same day returns the same code.
        assertEquals(code, ToDaysCode.getGenStandardToDayCode(2));
        // every type without its own key uses the key 6
        assertEquals(ToDaysCode.getGenToDayCode(6), ToDaysCode.getGenStandardToDayCode(1));
    }
}
