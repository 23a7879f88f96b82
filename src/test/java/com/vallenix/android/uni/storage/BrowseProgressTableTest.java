/*
 * Reads and writes progress keyed by an int, a string and another int. A later write replaces an
 * earlier one for the same key, and a key never written reads as 0.
 */
package com.vallenix.android.uni.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local store of how far each keypoint's solutions were browsed.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseProgressTableTest {

    @Test
    public void keepsTheLatestProgressPerKeypoint() {
        BrowseProgressTable table = new BrowseProgressTable();
        assertEquals(0, table.getProgress(1, "error", 5));
        table.setProgress(1, "error", 5, 3);
        // Same key as the line above, so 8 replaces 3.
        table.setProgress(1, "error", 5, 8);
        // Differs only in the string part, so it is a separate entry and leaves the "error" entry
        // at 8.
        table.setProgress(1, "collect", 5, 2);
        assertEquals(8, table.getProgress(1, "error", 5));
        assertEquals(2, table.getProgress(1, "collect", 5));
        assertEquals(0, table.getProgress(2, "error", 5));
    }
}
