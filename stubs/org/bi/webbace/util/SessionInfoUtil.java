// Stand-in for the platform's SessionInfoUtil, which can't be had.
package org.bi.webbace.util;

import javax.servlet.http.HttpSession;

import org.bi.webbace.bean.UserSessionBean;

public class SessionInfoUtil {
    public static final String USER_SESSION_KEY = "userSessBean";

    public static UserSessionBean getUserSessBean(HttpSession session) {
        return (UserSessionBean) session.getAttribute(USER_SESSION_KEY);
    }
}
