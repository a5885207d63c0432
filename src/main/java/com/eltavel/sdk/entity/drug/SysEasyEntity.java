/*
 * List of string ids; an unset list is still serialized, as {"ids":null}.
 */
package com.eltavel.sdk.entity.drug;

import java.util.List;

import lombok.Data;

@Data
public class SysEasyEntity {

    private List<String> ids;
}
