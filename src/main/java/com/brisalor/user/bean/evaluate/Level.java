/*
 * Id and name pair; EvaluateBean's five lists hold these.
 */
package com.brisalor.user.bean.evaluate;

import lombok.Data;

@Data
public class Level {
    String id;
    String name;
}
