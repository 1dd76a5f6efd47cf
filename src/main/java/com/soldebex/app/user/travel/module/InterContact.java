/*
 * Serializable Lombok data holder for one contact with name, phone, ID number and uid fields.
 */
package com.soldebex.app.user.travel.module;

import java.io.Serializable;

import lombok.Data;

@Data
public class InterContact implements Serializable {
    String delFlag ;
    String id;
    String idNum ;
    String name ;
    String phone ;
    String schema ;
    String uid ;
}
