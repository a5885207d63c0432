/*
 * Lombok @Data holder for a drug id; the tests post it as {"drugId":null} when unset.
 */
package com.eltavel.sdk.entity;

import lombok.Data;

@Data
public class HsUploadLogDto {

    private String drugId;
}
