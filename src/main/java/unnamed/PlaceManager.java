/*
 * Answers region lookups from one list parsed out of the text that CityListParser keeps, and
 * parses again only when that text changes. Every lookup filters the whole list by type and, for
 * cities and counties, by parent id.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.module.address.logic.CityListParser;
import com.vallenix.android.module.address.table.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The provinces (type 1), cities (type 2) and counties (type 3) of the region list that
 * {@link CityListParser} keeps; each list returned is a new one that the caller may change.
 */
public final class PlaceManager {
    private static final PlaceManager INSTANCE = new PlaceManager();

    /**
     * The text that places was last parsed from. It is null until the first parse, so the first
     * call always parses.
     */
    private String parsedText;
    private List<Place> places = Collections.emptyList();

    public static PlaceManager getInstance() {
        return INSTANCE;
    }

    public List<Place> getProvinces() {
        return select(1, null);
    }

    public List<Place> getCities(int provinceId) {
        return select(2, provinceId);
    }

    public List<Place> getCounties(int cityId) {
        return select(3, cityId);
    }

    public Place findProvince(String name) {
        return find(1, name);
    }

    public Place findCity(String name) {
        return find(2, name);
    }

    private Place find(int type, String name) {
        if (name == null) {
            return null;
        }
        // Searches every place of the type, whatever its parent, and returns the first whose name
        // matches ignoring case.
        for (Place place : select(type, null)) {
            if (name.equalsIgnoreCase(place.getName())) {
                return place;
            }
        }
        return null;
    }

    private List<Place> select(int type, Integer parentId) {
        List<Place> result = new ArrayList<>();
        for (Place place : places()) {
            // A null parentId matches any parent; otherwise the Integer is unboxed and compared by
            // value.
            if (place.getType() == type && (parentId == null || place.getParentId() == parentId)) {
                result.add(place);
            }
        }
        return result;
    }

    /** Parses the kept list again only when it has changed since the last parse. */
    private synchronized List<Place> places() {
        String text = CityListParser.getCachedCityList();
        // Empty text, or JSON that parses to null, leaves an empty list. places is replaced rather
        // than changed, and select always copies into a new list, so lists handed out earlier keep
        // their contents.
        if (!text.equals(parsedText)) {
            List<Place> parsed = text.isEmpty() ? null
                    : JsonParser2.getGson().<List<Place>>fromJson(text, new TypeToken<List<Place>>() {
                    }.getType());
            places = parsed == null ? Collections.<Place>emptyList() : parsed;
            parsedText = text;
        }
        return places;
    }
}
