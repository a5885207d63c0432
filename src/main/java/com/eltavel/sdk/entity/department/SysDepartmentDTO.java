/*
 * Department id and name, sent as JSON or, with null fields dropped, as query parameters.
 */
package com.eltavel.sdk.entity.department;

import lombok.Data;

@Data
public class SysDepartmentDTO {

    private Integer deptId;
    private String deptName;
}
