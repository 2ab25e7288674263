/*
 * Mutable holder for one user's profile as the auth API's getUserInfoByToken returns it, per the
 * tests. Each of the fifteen fields is a String that starts as null and is reached only through
 * its plain getter and setter. Nothing is checked or converted, so a value the lookup leaves out
 * stays null.
 */
package com.allevel.ruixin.sdk.auth;

/**
 * user info read by token
 */
public class UserInfo {

	/**
	 * Callers pass this address to the push API, which turns it into the push service's user name
	 * (see the push test).
	 */
	private String email;

	private String loginID;

	/**
	 * The example program uses this id as the target for official-account messages and sub-app
	 * notifications.
	 */
	private String userId;

	private String userName;

	private String officeMobile;

	private String officePhone;

	private String orgId;

	private String orgName;

	private String companyId;

	private String company;

	private String orgTree;

	private String juName;

	private String extInfo;

	private String employeeNumber;

	/**
	 * Filled from the token lookup like the other fields, as the token test checks through getAd.
	 */
	private String ad;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOfficeMobile() {
		return officeMobile;
	}

	public void setOfficeMobile(String officeMobile) {
		this.officeMobile = officeMobile;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getOrgTree() {
		return orgTree;
	}

	public void setOrgTree(String orgTree) {
		this.orgTree = orgTree;
	}

	public String getJuName() {
		return juName;
	}

	public void setJuName(String juName) {
		this.juName = juName;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}
}
