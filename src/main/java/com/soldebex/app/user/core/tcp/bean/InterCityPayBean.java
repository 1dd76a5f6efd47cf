/*
 * Declares the InterCityPayBean type, which has no fields or methods.
 */
package com.soldebex.app.user.core.tcp.bean;

public class InterCityPayBean {
}
