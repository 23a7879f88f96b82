package com.vallenix.android.log.logback;

import org.slf4j.Marker;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A log marker that names an event and carries its values as key and value pairs, such as
 * {@code create("screen_dp", "width_px", "1080", "height_px", "1920")}. It prints as
 * {@code screen_dp{width_px=1080, height_px=1920}}.
 */
public class ExternalMarker implements Marker {
    private final String name;
    private final Map<String, String> values;
    private final CopyOnWriteArrayList<Marker> references = new CopyOnWriteArrayList<>();

    private ExternalMarker(String name, Map<String, String> values) {
        this.name = name;
        this.values = values;
    }

    /**
     * A marker of this name with these values: keys and values alternate, and a key without a
     * value is kept with an empty one.
     */
    public static ExternalMarker create(String name, String... keyValues) {
        Map<String, String> values = new LinkedHashMap<>();
        if (keyValues != null) {
            for (int i = 0; i < keyValues.length; i += 2) {
                values.put(keyValues[i], i + 1 < keyValues.length ? keyValues[i + 1] : "");
            }
        }
        return new ExternalMarker(name, values);
    }

    /** The values, keys in the order given. */
    public Map<String, String> getValues() {
        return Collections.unmodifiableMap(values);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void add(Marker reference) {
        if (reference != null && !contains(reference) && !reference.contains(this)) {
            references.add(reference);
        }
    }

    @Override
    public boolean remove(Marker reference) {
        return references.remove(reference);
    }

    @Override
    @Deprecated
    public boolean hasChildren() {
        return hasReferences();
    }

    @Override
    public boolean hasReferences() {
        return !references.isEmpty();
    }

    @Override
    public Iterator<Marker> iterator() {
        return references.iterator();
    }

    @Override
    public boolean contains(Marker other) {
        if (other == null) {
            return false;
        }
        if (equals(other)) {
            return true;
        }
        for (Marker reference : references) {
            if (reference.contains(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean contains(String name) {
        if (name == null) {
            return false;
        }
        if (this.name.equals(name)) {
            return true;
        }
        for (Marker reference : references) {
            if (reference.contains(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return values.isEmpty() ? name : name + values;
    }
}
