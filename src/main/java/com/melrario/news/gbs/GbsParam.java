/*
 * Mutable holder for one record: url, method, request and response strings, a numeric ctime and
 * the table row id. Each field is read and written only through its getter and setter, with no
 * checks.
 */
package com.melrario.news.gbs;

/**
 * 一条待发送的操作记录。id 是在 GbsTrack 表中的行号，记录入库后才有
 */
public class GbsParam {

    /**
     * Stays 0 until setId is called.
     */
    private long id;
    private String url;
    private String method;
    private String request;
    private String response;
    private long ctime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
