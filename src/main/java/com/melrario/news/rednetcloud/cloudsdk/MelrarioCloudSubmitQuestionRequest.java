/*
 * Submits a question with the name, mobile number, text, address, reporter id, attached file list
 * and token given to the constructor. ExecuteTask adds the version, the site id and the current
 * user id. Success, message and code go to inherited fields, and getSuccess reads the success flag
 * again from the stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SubmitQuestionRequest;
import cn.melrario.redcloud.app.sdk.response.SubmitQuestionResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudSubmitQuestionRequest extends BaseMelrarioCloud {


	private String userName;
	private String mobile;
	private Integer reporterId;
	private String question;
	private String address;
	/**
	 * Stored as the caller's list reference; this class makes no copy.
	 */
	private List<PassportUserQuestionFile> questionFileList;

	/**
	 * Sent as the request token, separately from the user id that getUserID supplies.
	 */
	String user_token;

	public MelrarioCloudSubmitQuestionRequest(String userName, String mobile, String question, String address, Integer reporterId, List<PassportUserQuestionFile> questionFileList, String user_token) {

		this.user_token = user_token;
		this.questionFileList = questionFileList;
		this.userName = userName;
		this.mobile = mobile;
		this.question = question;
		this.address = address;
		this.reporterId = reporterId;
		cmdType_ = MelrarioCloudCommand.COMMIT_QUESTION;
	}

	SubmitQuestionResponse response;

	@Override
	protected void ExecuteTask() throws ApiException {

		SubmitQuestionRequest request = new SubmitQuestionRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setUserId(getUserID());
		request.setSiteId(71);
		request.setToken(user_token);
		request.setUserName(userName);
		request.setMobile(mobile);
		request.setReporterId(reporterId);
		request.setQuestion(question);
		request.setAddress(address);
		request.setQuestionFileList(questionFileList);
		response = new JsonClient().call(request);

		if (null != response) {
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	public boolean getSuccess() {
		// Unlike finalResult_, this has no null guard and reads response directly, so it needs a
		// response stored by ExecuteTask.
		return response.isSuccess();
	}

}
