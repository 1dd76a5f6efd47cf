/*
 * Response wrapper that adds a list of car groups, nested under data, to the status fields
 * inherited from BaseStatus.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CarGroupData extends BaseStatus {
    public DataBean data;

    @Data
    public class DataBean{
        public List<CarGroup>  list;
    }

    @Override
    public String toString() {
        // Prints only data, leaving out inherited status fields; Lombok keeps this version.
        return "CarGroupData(data=" + getData() + ")";
    }

}
