/*
 * Holds a mutable URL format string whose single %s takes a product id, meant for String.format.
 */
package com.gartetor;

public class Urls {
	public static String LEARNING_PORTFOLIO_URL = "http://api.app.example/apis/portfolio/index.jspx?productId=%s";
}
