/*
 * Lombok @Data holder pairing an integer doctor id with a name.
 */
package com.eltavel.sdk.entity.appoint;

import lombok.Data;

@Data
public class SysDoctorIdVo {

    private Integer doctorId;
    private String doctorName;
}
