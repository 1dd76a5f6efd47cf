/*
 * Lombok data holder for a car's colour, model, plate number and display text.
 */
package com.soldebex.app.user.travel.module;

import lombok.Data;

@Data
public class InterCarInfo {
    String carColor ;
    String carInfoContent ;
    String carModel ;
    String carPlateNumber ;
    String showCarInfo ;
}
