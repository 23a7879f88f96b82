package unnamed;

import android.util.SparseArray;

import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

/**
 * The mock exams' (mkds) details, loaded from the server and kept in memory with the version
 * they were loaded for: a newer version makes the next request load them again.
 */
public class MkdsInfoManager {

    private static MkdsInfoManager instance;

    private static final SparseArray<MkdsInfo> INFOS = new SparseArray<>();
    private static final SparseArray<Integer> VERSIONS = new SparseArray<>();

    public static synchronized MkdsInfoManager getInstance() {
        if (instance == null) {
            instance = new MkdsInfoManager();
        }
        return instance;
    }

    /**
     * The mock exam of that id as of that version, loaded on the calling thread (not the main
     * thread) unless it is held for the same version.
     */
    public static MkdsInfo getMkdsInfo(int jamId, int jamVersion) throws NetworkException {
        synchronized (INFOS) {
            Integer version = VERSIONS.get(jamId);
            if (version != null && version == jamVersion && INFOS.get(jamId) != null) {
                return INFOS.get(jamId);
            }
        }
        String url = String.format("%s/android/mkds/jam?id=%d&version=%d", StringEncoder.getApiHost(), jamId, jamVersion);
        MkdsInfo info;
        try {
            info = new BaseRequest<FormParams.Form, MkdsInfo>(url, FormParams.EMPTY_FORM_INSTANCE) {
                @Override
                public MkdsInfo decodeResponse(String json) throws DecodeResponseException {
                    try {
                        return JsonParser.getGson().fromJson(json, MkdsInfo.class);
                    } catch (RuntimeException e) {
                        throw new DecodeResponseException(e);
                    }
                }
            }.syncCall(null);
        } catch (ApiException | RequestAbortedException e) {
            throw new NetworkException();
        }
        if (info != null) {
            synchronized (INFOS) {
                INFOS.put(jamId, info);
                VERSIONS.put(jamId, jamVersion);
            }
        }
        return info;
    }
}
