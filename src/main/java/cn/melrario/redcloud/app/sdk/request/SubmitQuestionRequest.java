/*
 * Bundles a question submission for the "submitQuestion" call: site id, asker name and mobile, a
 * reporter id, the question text, an address and a list of attached file records, with
 * SubmitQuestionResponse as the reply type. Fields are set one by one through setters and read
 * back unchanged; the class adds no logic of its own.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SubmitQuestionResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;
import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;

import java.util.List;

/**
 * 应用层接口请求：提交提问
 */
public class SubmitQuestionRequest extends DefaultRequest implements AppRequest<SubmitQuestionResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String userName;
	private String mobile;
	/**
	 * Boxed Integer kept apart from userName and mobile; nothing here links them.
	 */
	private Integer reporterId;
	private String question;
	private String address;
	/**
	 * The caller's list reference is stored as given, not copied, so later edits to that list show
	 * through the getter; null and empty lists are accepted.
	 */
	private List<PassportUserQuestionFile> questionFileList;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getReporterId() {
		return reporterId;
	}

	public void setReporterId(Integer reporterId) {
		this.reporterId = reporterId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<PassportUserQuestionFile> getQuestionFileList() {
		return questionFileList;
	}

	public void setQuestionFileList(List<PassportUserQuestionFile> questionFileList) {
		this.questionFileList = questionFileList;
	}

	@Override
	public ValidateResult check() {
		// Always success, so an empty question or a missing mobile is not rejected at this level.
		return ValidateResult.success();
	}

	@Override
	public Class<SubmitQuestionResponse> getResponseClass() {
		return SubmitQuestionResponse.class;
	}

	@Override
	public String getApiName() {
		return "submitQuestion";
	}
}
