/*
 * Response holding an Integer exchangeFlag and a String exchangeMessage, each read and written
 * through plain accessors with no checking.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;

public class ExchangeRewardResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 1006130781834107280L;
	/**
	 * Left null until set; nothing here ties exchangeMessage to the value of exchangeFlag.
	 */
	private Integer exchangeFlag;
	private String exchangeMessage;
	
	public Integer getExchangeFlag() {
		return exchangeFlag;
	}
	public void setExchangeFlag(Integer exchangeFlag) {
		this.exchangeFlag = exchangeFlag;
	}
	public String getExchangeMessage() {
		return exchangeMessage;
	}
	public void setExchangeMessage(String exchangeMessage) {
		this.exchangeMessage = exchangeMessage;
	}
	
	
}
