package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The names of the live room's users (teacher, assistants, students on the mic), by user id. A
 * name not known yet is asked of the server; when the answer arrives, the listeners are told the
 * users known now, so the rows that show them draw again.
 */
public final class MicManager {

    private static final MicManager INSTANCE = new MicManager();

    private final Map<Integer, UserInfo> users = new LinkedHashMap<>();
    private final Set<Integer> asked = new HashSet<>();
    private final List<OnMicChangeListener> listeners = new ArrayList<>();

    private MicManager() {
    }

    public static MicManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnMicChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnMicChangeListener listener) {
        listeners.remove(listener);
    }

    /** The user, or null while unknown (the server is then asked for them). */
    public UserInfo getUserInfo(int userId) {
        UserInfo user = users.get(userId);
        if (user == null) {
            ask(userId);
        }
        return user;
    }

    /** The user's nickname, else account name; empty while unknown. */
    public String getUserName(int userId) {
        UserInfo user = getUserInfo(userId);
        if (user == null) {
            return "";
        }
        return StringUtils.isNotEmpty(user.getNickname()) ? user.getNickname() : user.getName();
    }

    /** The user's name for display; the user id while the name is unknown. */
    public String getDisplayName(int userId) {
        String name = getUserName(userId);
        return StringUtils.isEmpty(name) ? String.valueOf(userId) : name;
    }

    private void ask(final int userId) {
        if (!asked.add(userId)) {
            return;
        }
        new StringResponseApi(TrumanUrl.userInfoListUrl() + "?ids=" + userId, RequestOptions.DEFAULT) {
            @Override
            protected Object parseResult(String json) throws DecodeResponseException {
                return JsonParser.fromJson(json, new TypeToken<List<UserInfo>>() { });
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onSuccess(Object result) {
                for (UserInfo user : (List<UserInfo>) result) {
                    users.put(user.getId(), user);
                }
                List<UserInfo> known = new ArrayList<>(users.values());
                for (OnMicChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onMicChanged(known);
                }
            }

            @Override
            protected void onFailed(ApiError error) {
                // Asked again the next time the name is needed.
                asked.remove(userId);
            }
        }.call(null);
    }
}
