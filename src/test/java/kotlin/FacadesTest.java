/*
 * Calls the kotlin-stdlib facades from Java and compares the results with known values. The
 * $default forms take the arguments, then a bit mask of the parameters to default, then a trailing
 * null marker. The other tests cover min on empty and non-empty lists and two reversed calls.
 */
package kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import org.junit.Test;

/** Java callers of the facades get kotlin-stdlib's results, listed or inherited. */
public class FacadesTest {
    @Test
    public void defaultFormsFillTheMaskedArguments() throws Exception {
        // Mask 56 sets bits 3, 4 and 5, leaving limit, truncated and transform at their defaults,
        // while 63 sets all six, so the separator becomes ", ".
        assertEquals("<1-2>", CollectionsKt.joinToString$default(Arrays.asList(1, 2), "-", "<", ">", 0, null, null, 56, null));
        assertEquals("1, 2", SequencesKt.joinToString$default(SequencesKt.sequenceOf(1, 2), null, null, null, 0, null, null, 63, null));
        // Mask 2 defaults the value returned when the delimiter is missing. In writeText and
        // readText, the masks 2 and 1 default the charset, so the non-ASCII round trip shows that
        // both use the same default.
        assertEquals("a", StringsKt.substringBefore$default("a.b.c", '.', null, 2, null));
        File file = File.createTempFile("facade", ".txt");
        FilesKt.writeText$default(file, "é", null, 2, null);
        assertEquals("é", FilesKt.readText$default(file, null, 1, null));
    }

    @Test
    public void minOfEmptyIsNull() {
        // An empty list gives null, not an exception.
        assertNull(CollectionsKt.min(Collections.<Integer>emptyList()));
        assertEquals(Integer.valueOf(1), CollectionsKt.min(Arrays.asList(3, 1, 2)));
    }

    @Test
    public void unlistedCallsReachTheStdlib() {
        assertEquals(Arrays.asList(2, 1), CollectionsKt.reversed(Arrays.asList(1, 2)));
        // This reversed returns a CharSequence, hence the toString before comparing.
        assertEquals("ba", StringsKt.reversed("ab").toString());
    }
}
