/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.soldebex.app.user.bean.event;

public class PayBean {
}
