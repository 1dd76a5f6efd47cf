/*
 * Extends BaseStatus with one payload of five Level lists; equals and hashCode also call
 * BaseStatus's versions.
 */
package com.brisalor.user.bean.evaluate;

import com.brisalor.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class EvaluateBean extends BaseStatus {
    /**
     * Package-private, so outside code reaches it through Lombok's getter and setter.
     */
    EvaBean data ;

    @Data
    public class EvaBean{
        List<Level>level1;
        List<Level>level2;
        List<Level>level3;
        List<Level>level4;
        List<Level>level5;
    }
}
