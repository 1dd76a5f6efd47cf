/*
 * Replacement for the EasyHttp library, written for this app: only the members the app calls.
 */
package com.hjq.http.model;

/**
 * How a POST request sends its parameters.
 */
public enum BodyType {

    /** Form fields (multipart when a parameter is a file). */
    FORM,

    /** One JSON object. */
    JSON
}
