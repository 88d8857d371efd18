/*
 * A plain test object that holds a course's activity count, count, status, grade and subject
 * names, and start, end and audit dates.
 */
package com.parse.common;

/**
 * 测试用课程对象，fastjson通过getter输出其属性
 */
public class Course {

	/**
	 * Unset int fields read as 0 and unset String fields as null.
	 */
	private int activityCount;
	/**
	 * Dates are stored as plain strings, and no format is parsed or checked here.
	 */
	private String auditDate;
	private int count;
	private String endDate;
	private String gradeName;
	private String startDate;
	/**
	 * Status is a bare int with no range check; this class gives no meaning to its values.
	 */
	private int status;
	private String subjectName;

	public int getActivityCount() {
		return activityCount;
	}
	public void setActivityCount(int activityCount) {
		this.activityCount = activityCount;
	}
	public String getAuditDate() {
		return auditDate;
	}
	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getGradeName() {
		return gradeName;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}
