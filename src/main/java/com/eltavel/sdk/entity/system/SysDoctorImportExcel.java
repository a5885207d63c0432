/*
 * Doctor name and phone as strings, posted together as one JSON object.
 */
package com.eltavel.sdk.entity.system;

import lombok.Data;

@Data
public class SysDoctorImportExcel {

    private String doctorName;
    private String phone;
}
