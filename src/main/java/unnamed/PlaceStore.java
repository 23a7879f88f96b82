package unnamed;

import com.vallenix.android.uni.storage.table.Place;

import java.util.ArrayList;
import java.util.List;

/** The region list for the older address page; hands on to {@link PlaceManager}. */
public final class PlaceStore {
    private static final PlaceStore INSTANCE = new PlaceStore();

    public static PlaceStore getInstance() {
        return INSTANCE;
    }

    public List<Place> getProvinces() {
        return new ArrayList<>(PlaceManager.getInstance().getProvinces());
    }

    public List<Place> getCities(int provinceId) {
        return new ArrayList<>(PlaceManager.getInstance().getCities(provinceId));
    }

    public List<Place> getCounties(int cityId) {
        return new ArrayList<>(PlaceManager.getInstance().getCounties(cityId));
    }

    /** The province (type 1) or city (type 2) of that name, or null. */
    public Place getPlace(int type, String name) {
        if (type == 1) {
            return PlaceManager.getInstance().findProvince(name);
        }
        return type == 2 ? PlaceManager.getInstance().findCity(name) : null;
    }
}
