/*
 * Lombok @Data holder for a drug name, serialized as {"drugName":null} when unset.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class DrugPharmacySimpleDto {

    private String drugName;
}
