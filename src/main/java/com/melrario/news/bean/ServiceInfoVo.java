/*
 * Serializable pair of a web service name and its address, so one service can be handed to a web
 * page screen as a single object.
 */
package com.melrario.news.bean;

import java.io.Serializable;

/**
 * 网页服务：名称和地址，供网页页面打开
 */
public class ServiceInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceName; // 服务名称
	private String serviceUrl; // 服务地址

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
}
