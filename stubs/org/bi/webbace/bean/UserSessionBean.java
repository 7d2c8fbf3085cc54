// Stand-in for the platform's signed-in user, which can't be had.
package org.bi.webbace.bean;

public class UserSessionBean {
    private String userID;
    private String companyId;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
