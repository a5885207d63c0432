/*
 * Lombok @Data holder pairing a string drug id with a drug name.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class SysDrugStatisticsEntity {

    private String drugId;
    private String drugName;
}
