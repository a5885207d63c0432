/*
 * Hospital id; when it is null, its GET request carries no query string.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class SysHospitalDTO {

    private Integer hospitalId;
}
