/*
 * Doctor id and name, sent as a JSON body or as query parameters such as doctorId=5.
 */
package com.eltavel.sdk.entity.doctor;

import lombok.Data;

@Data
public class SysDoctorDto {

    private Integer doctorId;
    private String doctorName;
}
