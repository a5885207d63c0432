/*
 * Lombok @Data holder for a drug name, posted as {"drugName":null} when unset.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class DrugPharmacyStorageDto {

    private String drugName;
}
