package com.soldebex.app.user.travel.module;

import java.io.Serializable;

import lombok.Data;

/**
 * 取消原因: the reason's number and text, sent as reasonNumber / reasonNote when an order is cancelled.
 */
@Data
public class CancelSelector implements Serializable {
    /**
     * Serializable, so a chosen reason can travel in an Intent extra.
     */
    private int number;
    private String content;
}
