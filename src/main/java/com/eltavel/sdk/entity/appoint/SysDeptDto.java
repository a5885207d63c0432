/*
 * Lombok @Data holder for one department id, posted as {"deptId":null} when unset.
 */
package com.eltavel.sdk.entity.appoint;

import lombok.Data;

@Data
public class SysDeptDto {

    private Integer deptId;
}
