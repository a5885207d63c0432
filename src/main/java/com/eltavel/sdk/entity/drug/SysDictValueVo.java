/*
 * Lombok @Data holder pairing an integer dictionary id with a text value.
 */
package com.eltavel.sdk.entity.drug;

import lombok.Data;

@Data
public class SysDictValueVo {

    private Integer dictId;
    private String dictValue;
}
