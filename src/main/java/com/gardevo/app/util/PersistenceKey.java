/*
 * Holds key names for an authentication header and an activity extra, plus a mutable
 * authentication value that starts null.
 */
package com.gardevo.app.util;

/**
 * Persistence Key Values
 *
 */
public final class PersistenceKey
{
	public static final String AUTHENTICATION_KEY = "X-Newegg-Authentication";
	public static String AUTHENTICATION_VALUE = null;
	
	
	public static final String ACTIVITY_PRODUCTDETAIL_ITEMNUMBER_KEY = "com.neweggcn.app.activity.product.ItemNumber";	
	
}
