/*
 * Holds the current manager's profile, filled by Gson from the stored user info JSON.
 */
package com.obnera.censsis.content.data;

/**
 * 当前我的信息
 */
public class UserData {

    private String managerTrueUsername;
    private String managerUsername;
    private String managerPhone;
    private String managerId;
    private String managerRole;
    private String managerProjectId;

}
