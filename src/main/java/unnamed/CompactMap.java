package unnamed;

import androidx.collection.SimpleArrayMap;

/** androidx's SimpleArrayMap under its shrunk name. */
public class CompactMap<K, V> extends SimpleArrayMap<K, V> {
}
