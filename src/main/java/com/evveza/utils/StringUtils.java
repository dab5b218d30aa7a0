package com.evveza.utils;

/**
 * Turns column values into the names that the placeholders take.
 */
public class StringUtils {

	// user_id -> USER_ID
	public static String toUpperAll(String s) {
		return s.toUpperCase();
	}

	// USER_NAME -> userName
	public static String toEntityObject(String s) {
		String		name	= toEntityClass(s);
		return name.isEmpty() ? name : name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	// order_item -> OrderItem
	public static String toEntityClass(String s) {
		StringBuilder	name	= new StringBuilder();
		for (String word : s.toLowerCase().split("_")) {
			if (!word.isEmpty()) {
				name.append(word.substring(0, 1).toUpperCase()).append(word.substring(1));
			}
		}
		return name.toString();
	}

	// True for a non-empty string of the digits 0-9 only.
	public static boolean isDigit(String s) {
		return s.matches("[0-9]+");
	}
}
