/*
 * Lombok @Data holder pairing an integer doctor id with a name.
 */
package com.eltavel.sdk.entity.selfHelp.dto;

import lombok.Data;

@Data
public class SysDoctorEntity {

    private Integer doctorId;
    private String doctorName;
}
