/*
 * Holds one classify row as mapped from its columns, and also carries the values ClassifyModule
 * filters on, so a single object serves as both result and search form. The table's order_num
 * column has no property here, so the mapper leaves it out and callers only see order through the
 * order of the returned list.
 */
package org.bi.platform.service.resmanage.bean;

public class ClassifyBean {
    /**
     * Null for a classify not yet saved; the name check treats null as an empty id so every
     * existing row of the company is compared.
     */
    private String classifyId;
    private String classifyName;
    private String classifyDesc;
    private String createId;
    private String adminId;
    /**
     * Scopes every list, name check and delete in ClassifyModule to one company.
     */
    private String companyId;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyDesc() {
        return classifyDesc;
    }

    public void setClassifyDesc(String classifyDesc) {
        this.classifyDesc = classifyDesc;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
