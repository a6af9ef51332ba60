/*
 * Serializable, JSON-bound bean for one chat line with its text, font colour, icon and two Integer
 * markers; it only holds values, and unknown JSON properties are ignored when reading.
 */
package cn.melrario.redcloud.common.model.comment;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentChatVo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as this number and the field layout stay compatible.
	 */
	private static final long serialVersionUID = 1303281864399053971L;
	
	private String chatContent;
	private String fontColor;
    private String chatIcon;
    private Integer selfFlag;
    private Integer chatType;
	public String getChatContent() {
		return chatContent;
	}
	public void setChatContent(String chatContent) {
		this.chatContent = chatContent;
	}
	public String getFontColor() {
		return fontColor;
	}
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	public String getChatIcon() {
		return chatIcon;
	}
	public void setChatIcon(String chatIcon) {
		this.chatIcon = chatIcon;
	}
	public Integer getSelfFlag() {
		return selfFlag;
	}
	public void setSelfFlag(Integer selfFlag) {
		this.selfFlag = selfFlag;
	}
	public Integer getChatType() {
		return chatType;
	}
	public void setChatType(Integer chatType) {
		this.chatType = chatType;
	}
    
}
