/*
 * Extends BaseStatus with five Level lists; the generated equals and hashCode also use the
 * inherited BaseStatus comparison.
 */
package com.soldebex.app.user.bean.evaluate;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class EvaluateBean extends BaseStatus {
    List<Level> level1 , level2, level3, level4 , level5 ;
}
