/*
 * Lombok @Data holder pairing an integer storage id with its name.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDrugPharmacyStorageVo {

    private Integer storageId;
    private String storageName;
}
