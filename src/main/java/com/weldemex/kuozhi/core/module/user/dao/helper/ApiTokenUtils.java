package com.weldemex.kuozhi.core.module.user.dao.helper;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

public class ApiTokenUtils {

    /**
     * The token the app holds; sign-in is not in this code.
     */
    public static String getToken() {
        return WeldemexApp.app.token;
    }
}
