/*
 * Dictionary id, sent as {"dictId":3} in a body or as the query dictId=3.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDictValueDTO {

    private Integer dictId;
}
