// Stand-in for the platform's sign-in, which can't be had: no password, no user table.
package org.bi.webbace.controller;

import javax.servlet.http.HttpSession;

import org.bi.webbace.bean.UserSessionBean;
import org.bi.webbace.util.SessionInfoUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginController {

    @GetMapping("/login")
    public UserSessionBean login(@RequestParam String userId, @RequestParam String companyId, HttpSession session) {
        UserSessionBean userSessBean = new UserSessionBean();
        userSessBean.setUserID(userId);
        userSessBean.setCompanyId(companyId);
        session.setAttribute(SessionInfoUtil.USER_SESSION_KEY, userSessBean);
        return userSessBean;
    }
}
