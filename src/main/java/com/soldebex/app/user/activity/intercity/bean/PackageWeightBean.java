/*
 * Wraps a list of PackageWeight label and value pairs under data, alongside the BaseStatus fields
 * it extends, which equals and hashCode include.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PackageWeightBean extends BaseStatus{


    /**
     * data : {"list":[{"label":"string","value":"123.435"}]}
     */

    public DataBean data;

    @Data
    public class DataBean {

        public List<PackageWeight> list;
    }

    public DataBean getData() {
        return data;
    }

}
