package com.soldebex.app.user.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A contact for calling a car for someone else: name and phone number.
 */
@Data
@AllArgsConstructor
public class Numbers {
    private String name;
    private String number;
}
