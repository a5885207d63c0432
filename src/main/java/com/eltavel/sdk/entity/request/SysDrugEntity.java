/*
 * Drug id and name; the tests expect this field order in the JSON and unset fields sent as null.
 */
package com.eltavel.sdk.entity.request;

import lombok.Data;

@Data
public class SysDrugEntity {

    private String drugId;
    private String drugName;
}
