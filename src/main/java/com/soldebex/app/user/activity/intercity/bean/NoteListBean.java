/*
 * Wraps a list of evaluation item strings in data, extending BaseStatus; equality also compares
 * the inherited BaseStatus fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @desc   : 顺风车评价bean
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NoteListBean extends BaseStatus{

    public DataBean data;

    @Data
    public class DataBean {

        public List<String> evaluationItemList;

    }
}
