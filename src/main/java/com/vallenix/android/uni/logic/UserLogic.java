package com.vallenix.android.uni.logic;

import com.vallenix.android.business.common.model.User;

import unnamed.AccountManager;
import unnamed.LoginException;
import unnamed.UserManager;

/**
 * Reads the signed-in user's id and exam (quiz) without failing when nobody is signed in.
 */
public class UserLogic {
    private static final UserLogic INSTANCE = new UserLogic();

    public static UserLogic getInstance() {
        return INSTANCE;
    }

    /** The user's id, 0 when nobody is signed in. */
    public int getUserIdNotException() {
        User user = UserManager.getInstance().getUser();
        return user == null ? 0 : user.getId();
    }

    /** The id of the user's quiz (exam range), 0 when there is no user or quiz. */
    public int getUserQuizId() {
        User user = UserManager.getInstance().getUser();
        return user == null || user.getQuiz() == null ? 0 : user.getQuiz().getId();
    }

    /**
     * Reads the user of that account back, so that later calls see it; a LoginException when
     * nobody is signed in under that account.
     */
    public void refreshUser(String account) throws LoginException {
        AccountManager manager = AccountManager.getInstance();
        if (account == null || !account.equals(manager.getAccount())) {
            throw new LoginException();
        }
        manager.refresh();
        manager.checkLogin();
    }
}
