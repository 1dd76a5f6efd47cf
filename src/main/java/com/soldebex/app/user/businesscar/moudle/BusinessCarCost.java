/*
 * One cost item with a name, a type and a numeric amount.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

/**
 * 用车费用项
 */
@Data
public class BusinessCarCost {

    String name;
    String type;
    double value;

}
