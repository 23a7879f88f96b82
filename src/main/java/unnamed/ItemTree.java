/*
 * Keeps a list of top-level UBB elements and searches it depth-first. findMatching tests each
 * element with the supplied Comparable, counting compareTo returning 0 as a match. It descends
 * into group-like elements only when the element itself does not match. findByName builds such a
 * Comparable for exact name equality.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemTree {
    public List<UbbElement> items = new ArrayList();

    public static List<UbbElement> findMatching(List<UbbElement> elements, Comparable<UbbElement> comparable) {
        List<UbbElement> matchingElements = new ArrayList<>();
        for (UbbElement element : elements) {
            if (comparable.compareTo(element) == 0) {
                matchingElements.add(element);
            } else if (element instanceof UbbGroupElement) {
                // Results come back in tree order, and the children of a matched element are never
                // searched.
                matchingElements.addAll(findMatching(((UbbGroupElement) element).getChildren(), comparable));
            } else if (element instanceof PairedGroupElement) {
                PairedGroupElement pairedElement = (PairedGroupElement) element;
                matchingElements.addAll(findMatching(pairedElement.primary.getChildren(), comparable));
                // The secondary half is skipped when null; the primary half is dereferenced
                // without a check.
                if (pairedElement.secondary != null) {
                    matchingElements.addAll(findMatching(pairedElement.secondary.getChildren(), comparable));
                }
            } else if (element instanceof WrappedGroupElement) {
                matchingElements.addAll(findMatching(((WrappedGroupElement) element).group.getChildren(), comparable));
            } else if (element instanceof NestedGroupElement) {
                matchingElements.addAll(findMatching(((NestedGroupElement) element).group.getChildren(), comparable));
            }
        }
        return matchingElements;
    }

    public void add(UbbElement ubbElement) {
        this.items.add(ubbElement);
    }

    public List<UbbElement> findByName(final String str) {
        return findMatching(this.items, new Comparable<UbbElement>() {
            @Override
            public int compareTo(UbbElement ubbElement) {
                // Names that EmptyChecker counts as empty never match, whatever str is.
                if (EmptyChecker.isEmptyText(ubbElement.getName())) {
                    return -1;
                }
                return ubbElement.getName().equals(str) ? 0 : -1;
            }
        });
    }

    /**
     * Returns the live list, so changes made through it affect later searches.
     */
    public List<UbbElement> getItems() {
        return this.items;
    }
}
