/*
 * Plain city record whose alpha is cut to a single letter.
 */
package com.dorvoria.zxyj.city;

public class CityItem {
	private String name;
	private String alpha;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlpha() {
		return alpha;
	}

	public void setAlpha(String alpha) {
		// Throws on an empty or null argument.
		this.alpha = alpha.substring(0, 1);
	}
}
