package unnamed;

import androidx.collection.SparseArrayCompat;

/** androidx's SparseArrayCompat under its shrunk name. */
public class CompactSparseArray<E> extends SparseArrayCompat<E> {
}
