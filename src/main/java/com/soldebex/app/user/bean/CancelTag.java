/*
 * Serializable id and name pair, with accessors generated by Lombok.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

public @Data
class CancelTag implements Serializable {
    String id;
    String name;
}
