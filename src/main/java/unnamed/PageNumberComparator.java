/*
 * Orders PageEntry objects by their number parsed as an int. The constructor argument is ignored.
 */
package unnamed;

import com.vallenix.android.smartpen.book.pickimage.PickPageActivity;

import java.util.Comparator;

public class PageNumberComparator implements Comparator<PageEntry> {

    public PageNumberComparator(PickPageActivity.PageFragment f) {
    }

    @Override
    public int compare(PageEntry pageEntry, PageEntry other) {
        // A number text that is not an int makes Integer.parseInt throw NumberFormatException,
        // which stops the sort.
        int i1 = Integer.parseInt(pageEntry.number.toString());
        int i2 = Integer.parseInt(other.number.toString());
        // Example: "3" against "10" gives -7, so page 3 comes before page 10, which string order
        // would reverse.
        return i1 - i2;
    }
}
