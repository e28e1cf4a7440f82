/*
 * Serializable base bean holding the fields m and s, the server time and a query flag; m and s
 * have getters but no setters, so only subclasses or deserialization fill them.
 */
package com.draremex.sifaapplication.bean;

import java.io.Serializable;

public class BaseInfo implements Serializable{
	protected String m;
	protected int s;
	protected long currServerDate;

	private boolean query;

	public boolean isQuery() {
		return query;
	}

	public void setQuery(boolean query) {
		this.query = query;
	}

	public String getM() {
		return m;
	}

	public int getS() {
		return s;
	}

	public long getCurrServerDate() {
		return currServerDate;
	}

	public void setCurrServerDate(long currServerDate) {
		this.currServerDate = currServerDate;
	}

	
	
}
