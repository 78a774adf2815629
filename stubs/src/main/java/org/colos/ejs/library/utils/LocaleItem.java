/*
 * Stand-in for the EJS library's LocaleItem: a locale named by its keyword, such as "es" or
 * "_default_".
 */
package org.colos.ejs.library.utils;

public class LocaleItem {
	private final String keyword;

	private LocaleItem(String keyword) { this.keyword = keyword; }

	public static LocaleItem getLocaleItem(String keyword) { return new LocaleItem(keyword); }

	public String getKeyword() { return keyword; }
}
