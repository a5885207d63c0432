/*
 * Drug name search, sent as JSON or as the query drugName=Asp.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDrugPharmacySimpleDto {

    private String drugName;
}
