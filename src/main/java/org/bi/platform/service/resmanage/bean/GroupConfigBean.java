/*
 * Holds one group's record as a mutable bean with a getter and setter for each field. Only
 * getIsLeaf derives its value: it reports "false" whenever a non-empty isLeaf was set and "true"
 * otherwise, so callers never see the stored text. toString prints every field's raw value,
 * including the stored isLeaf rather than the derived flag.
 */
package org.bi.platform.service.resmanage.bean;

import org.apache.commons.lang.StringUtils;

public class GroupConfigBean {
    private String groupId;
    private String groupIds;
    private String groupName;
    private String groupDesc;
    /**
     * A boxed Integer, so it stays null until set, unlike checkFlag, which defaults to 0.
     */
    private Integer groupLevel;
    private String parentGroupId;
    private String createId;
    private String createTime;
    private String adminId;
    private String adminTime;
    /**
     * Read back only through getIsLeaf, which turns any non-empty value into "false" and null or
     * "" into "true".
     */
    private String isLeaf;
    private int checkFlag;
    private String companyId;
    private String userName;

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public Integer getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getIsLeaf() {
        // Only emptiness counts, not content: a stored "0" or "true" both give "false", while null
        // or "" give "true".
        if(StringUtils.isNotEmpty(isLeaf)){
            return "false";
        }
        return "true";
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints the raw isLeaf field, so the output can disagree with getIsLeaf; for example, an
        // isLeaf of "1" prints as isLeaf=1 while the getter returns "false".
        return "GroupConfigBean [groupId=" + groupId + ", groupIds=" + groupIds + ", groupName=" + groupName
                + ", groupDesc=" + groupDesc + ", groupLevel=" + groupLevel + ", parentGroupId=" + parentGroupId
                + ", createId=" + createId + ", createTime=" + createTime + ", adminId=" + adminId + ", adminTime="
                + adminTime + ", isLeaf=" + isLeaf + ", checkFlag=" + checkFlag + ", companyId=" + companyId
                + ", userName=" + userName + "]";
    }
    
}
