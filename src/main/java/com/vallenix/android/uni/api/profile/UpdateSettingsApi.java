/*
 * Sends a settings update built from a column name, platform and shown value to
 * UrlBuilder.userSettingsUrl(), and parses the reply into UserInfo. onSuccess hands that UserInfo
 * to onSaveSuccess, which is empty unless overridden. A 403 is routed to onForbidden and a 409 to
 * onConflict. SavingUserInfoDialog is a progress dialog whose text comes from the
 * tip_user_info_saving string resource.
 */
package com.vallenix.android.uni.api.profile;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.UserInfo;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import org.json.JSONObject;

import unnamed.ApiException;
import unnamed.BaseUpdateApi;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.RequestMode;
import unnamed.UrlBuilder;

abstract public class UpdateSettingsApi extends BaseUpdateApi {
    public UpdateSettingsApi(String columnName, int platform, int shown) {
        super(UrlBuilder.userSettingsUrl(), new RequestMode.Params(columnName, platform, shown));
    }

    @Override
    protected final boolean onError(ApiException e) {
        boolean ret = true;
        int statusCode = e.statusCode;
        // A 403 or 409 goes to the matching subclass hook and returns true. Any other code returns
        // whatever super.onError decides.
        if (statusCode == 403) {
            onForbidden();
        } else if (statusCode == 409) {
            onConflict();
        } else {
            ret = super.onError(e);
        }

        return ret;
    }

    @Override
    protected final Object parseResponse(JSONObject response) throws JsonException {
        return JsonParser.parse(response, UserInfo.class);
    }

    @Override
    protected void onSuccess(Object result) {
        super.onSuccess(result);
        // The cast matches parseResponse, which parses into UserInfo. super.onSuccess runs before
        // the hook.
        onSaveSuccess((UserInfo) result);
    }

    /** The settings were saved; the user's info as the server now holds it. */
    protected void onSaveSuccess(UserInfo userInfo) {
    }

    abstract public void onForbidden();

    abstract public void onConflict();

    @Override
    protected final String getTag() {
        return UpdateSettingsApi.class.getSimpleName();
    }

    public static class SavingUserInfoDialog extends ProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.tip_user_info_saving);
        }
    }
}
