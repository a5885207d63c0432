/*
 * Doctor id plus an integer online value; both are sent as null until set.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class DoctorOnlineDto {

    private Integer doctorId;
    private Integer online;
}
