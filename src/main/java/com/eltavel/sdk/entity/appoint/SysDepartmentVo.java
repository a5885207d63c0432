/*
 * Lombok @Data holder pairing an integer department id with its name.
 */
package com.eltavel.sdk.entity.appoint;

import lombok.Data;

@Data
public class SysDepartmentVo {

    private Integer deptId;
    private String deptName;
}
