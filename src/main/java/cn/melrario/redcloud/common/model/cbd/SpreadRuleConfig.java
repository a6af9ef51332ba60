/*
 * Serializable bean pairing a source string with three flow and point pairs under the prefixes db,
 * jp and bk, with no logic beyond accessors and toString.
 */
package cn.melrario.redcloud.common.model.cbd;

import java.io.Serializable;

public class SpreadRuleConfig implements Serializable{
	
	private String pubSource;
	
	/**
	 * Flows are primitive int, so an unset flow reads as 0, while each point is a Double and reads
	 * as null until it is set.
	 */
	private int dbFlow;
	private Double dbPoint;
	
	private int jpFlow;
	private Double jpPoint;

	private int bkFlow;
	private Double bkPoint;
	
	
	
	@Override
	public String toString() {
		// The source field is printed under the label item, not pubSource, so logs of this object
		// show item= for it.
		return "SpreadRuleConfig{" +
				"item='" + pubSource + '\'' +
				", dbFlow=" + dbFlow +
				", dbPoint=" + dbPoint +
				", jpFlow=" + jpFlow +
				", jpPoint=" + jpPoint +
				", bkFlow=" + bkFlow +
				", bkPoint=" + bkPoint +
				'}';
	}

	public String getPubSource() {
		return pubSource;
	}

	public void setPubSource(String pubSource) {
		this.pubSource = pubSource;
	}

	public int getDbFlow() {
		return dbFlow;
	}

	public void setDbFlow(int dbFlow) {
		this.dbFlow = dbFlow;
	}

	public Double getDbPoint() {
		return dbPoint;
	}

	public void setDbPoint(Double dbPoint) {
		this.dbPoint = dbPoint;
	}

	public int getJpFlow() {
		return jpFlow;
	}

	public void setJpFlow(int jpFlow) {
		this.jpFlow = jpFlow;
	}

	public Double getJpPoint() {
		return jpPoint;
	}

	public void setJpPoint(Double jpPoint) {
		this.jpPoint = jpPoint;
	}

	public int getBkFlow() {
		return bkFlow;
	}

	public void setBkFlow(int bkFlow) {
		this.bkFlow = bkFlow;
	}

	public Double getBkPoint() {
		return bkPoint;
	}

	public void setBkPoint(Double bkPoint) {
		this.bkPoint = bkPoint;
	}
	
}
