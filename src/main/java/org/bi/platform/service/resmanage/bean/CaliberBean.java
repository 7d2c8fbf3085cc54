/*
 * Carries one caliber row both ways: BeanPropertyRowMapper in CaliberModule fills these properties
 * from columns such as caliber_name, and the module reads them back as query parameters.
 */
package org.bi.platform.service.resmanage.bean;

public class CaliberBean {
    private String caliberId;
    private String caliberName;
    private String adminId;
    /**
     * Kept as a plain string and written to the column unchanged; nothing here parses it as a
     * date.
     */
    private String adminTime;

    public String getCaliberId() {
        return caliberId;
    }

    public void setCaliberId(String caliberId) {
        this.caliberId = caliberId;
    }

    public String getCaliberName() {
        return caliberName;
    }

    public void setCaliberName(String caliberName) {
        this.caliberName = caliberName;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getAdminTime() {
        return adminTime;
    }

    public void setAdminTime(String adminTime) {
        this.adminTime = adminTime;
    }
}
