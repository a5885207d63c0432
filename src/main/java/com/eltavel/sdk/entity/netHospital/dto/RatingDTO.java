/*
 * Doctor id, integer score and text content, each serialized even when null.
 */
package com.eltavel.sdk.entity.netHospital.dto;

import lombok.Data;

@Data
public class RatingDTO {

    private Integer doctorId;
    private Integer score;
    private String content;
}
