/*
 * Groups six content items (source, author, editor, audit, hotline and email), each held as an
 * Integer flag paired with an Integer sort value, per site. Hotline and email also carry their own
 * text. The bean only stores these values: no method compares sort values, checks for duplicates,
 * or ties a flag to its text. Only setHotline and setEmail change their input, trimming it and
 * keeping null.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

/**
 * 站点客户端内容配置
 * 
 *
 */
public class SiteAppContentConfig implements Serializable {

	/**
	 * Fixed serialization version; altering it breaks reading of instances serialized with the
	 * current value.
	 */
	private static final long serialVersionUID = -4977396299180280360L;

	private Integer id;

	private Integer siteId;

	/**
	 * Every item follows the same flag-plus-sort shape; two items may hold the same sort value,
	 * since nothing here rejects it.
	 */
	private Integer sourceFlag;

	private Integer sourceSort;

	private Integer authorFlag;

	private Integer authorSort;

	private Integer editorFlag;

	private Integer editorSort;

	private Integer auditFlag;

	private Integer auditSort;

	private Integer hotlineFlag;

	private Integer hotlineSort;

	private String hotline;

	private Integer emailFlag;

	private Integer emailSort;

	private String email;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getSourceFlag() {
		return sourceFlag;
	}

	public void setSourceFlag(Integer sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public Integer getSourceSort() {
		return sourceSort;
	}

	public void setSourceSort(Integer sourceSort) {
		this.sourceSort = sourceSort;
	}

	public Integer getAuthorFlag() {
		return authorFlag;
	}

	public void setAuthorFlag(Integer authorFlag) {
		this.authorFlag = authorFlag;
	}

	public Integer getAuthorSort() {
		return authorSort;
	}

	public void setAuthorSort(Integer authorSort) {
		this.authorSort = authorSort;
	}

	public Integer getEditorFlag() {
		return editorFlag;
	}

	public void setEditorFlag(Integer editorFlag) {
		this.editorFlag = editorFlag;
	}

	public Integer getEditorSort() {
		return editorSort;
	}

	public void setEditorSort(Integer editorSort) {
		this.editorSort = editorSort;
	}

	public Integer getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(Integer auditFlag) {
		this.auditFlag = auditFlag;
	}

	public Integer getAuditSort() {
		return auditSort;
	}

	public void setAuditSort(Integer auditSort) {
		this.auditSort = auditSort;
	}

	public Integer getHotlineFlag() {
		return hotlineFlag;
	}

	public void setHotlineFlag(Integer hotlineFlag) {
		this.hotlineFlag = hotlineFlag;
	}

	public Integer getHotlineSort() {
		return hotlineSort;
	}

	public void setHotlineSort(Integer hotlineSort) {
		this.hotlineSort = hotlineSort;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		// Trims surrounding whitespace, so " 12345 " is stored as "12345"; null stays null.
		this.hotline = hotline == null ? null : hotline.trim();
	}

	public Integer getEmailFlag() {
		return emailFlag;
	}

	public void setEmailFlag(Integer emailFlag) {
		this.emailFlag = emailFlag;
	}

	public Integer getEmailSort() {
		return emailSort;
	}

	public void setEmailSort(Integer emailSort) {
		this.emailSort = emailSort;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		// Same trim rule as setHotline; an all-space argument becomes the empty string rather than
		// null.
		this.email = email == null ? null : email.trim();
	}
}
