/*
 * Treatment item name, sent as itemName=CT in a query or as {"itemName":...} in JSON.
 */
package com.eltavel.sdk.entity.selfHelp.dto;

import lombok.Data;

@Data
public class SysTreatmentItemDto {

    private String itemName;
}
