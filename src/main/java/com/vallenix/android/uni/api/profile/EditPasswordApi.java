/*
 * Sends an old and new password to ApiUrls.editPasswordUrl() as an EditPassword body, and routes
 * selected error codes to abstract subclass hooks. When oldPassword is null,
 * EditPassword.writeJson swaps in a NewPassword body that carries only the new password.
 */
package com.vallenix.android.uni.api.profile;

import com.vallenix.android.common.data.BaseData;

import unnamed.ApiException;
import unnamed.ApiUrls;
import unnamed.AppInitializer;
import unnamed.BaseBodyApi;
import unnamed.Logger;

abstract public class EditPasswordApi extends BaseBodyApi<EditPasswordApi.EditPassword, Void> {
    public EditPasswordApi(String oldPassword, String newPassword) {
        super(ApiUrls.editPasswordUrl(), new EditPassword(oldPassword, newPassword));
    }

    @Override
    public final boolean onError(ApiException e) {
        boolean ret = true;
        int statusCode = Logger.statusCode(e);
        String message = "status code is " + statusCode;
        AppInitializer.init();
        // A 401 goes to onUnauthorized, and a 400 or 403 goes to onBadRequest; both return true.
        // Any other code returns false without calling super.onError.
        if (statusCode == 401) {
            onUnauthorized();
        } else if (statusCode == 400 || statusCode == 403) {
            onBadRequest();
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    protected final String getTag() {
        return EditPasswordApi.class.getSimpleName();
    }

    abstract public void onUnauthorized();

    abstract public void onBadRequest();

    static public class EditPassword extends BaseData {
        private String oldPassword;
        /**
         * Holds the new password; writeJson below decides whether oldPassword is serialized with
         * it.
         */
        private String password;

        public EditPassword(String oldPassword, String password) {
            this.oldPassword = oldPassword;
            this.password = password;
        }

        @Override
        public String writeJson() {
            // Without an old password only the new password is sent
            if (oldPassword == null) {
                return new NewPassword(password).writeJson();
            }

            return super.writeJson();
        }
    }

    static public class NewPassword extends BaseData {
        private String password;

        public NewPassword(String password) {
            this.password = password;
        }
    }
}
