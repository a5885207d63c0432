/*
 * Lombok @Data holder for an invoice number string.
 */
package com.eltavel.sdk.entity.selfHelp.dto;

import lombok.Data;

@Data
public class SysInvoiceDto {

    private String invoiceNo;
}
