/*
 * Declares a Spring Cloud OpenFeign client for the sys service, covering drugs, pharmacy stock,
 * dictionaries, departments, doctors, self-help and online-hospital queries, ratings, and Excel
 * imports. Each method maps to one remote endpoint: POST methods send their DTO as a JSON body,
 * and GET methods flatten a DTO into query parameters. Methods with a tenantId header parameter
 * set that header explicitly on the call. Results mostly come back wrapped in ResponseData, either
 * typed or raw.
 */
package com.eltavel.sdk.feign.sys;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.eltavel.sdk.entity.HsUploadLogDto;
import com.eltavel.sdk.entity.appoint.SysDepartmentVo;
import com.eltavel.sdk.entity.appoint.SysDeptDto;
import com.eltavel.sdk.entity.appoint.SysDoctorIdVo;
import com.eltavel.sdk.entity.department.SysDepartmentDTO;
import com.eltavel.sdk.entity.doctor.SysDoctorDto;
import com.eltavel.sdk.entity.drug.DrugPharmacySimpleDto;
import com.eltavel.sdk.entity.drug.DrugPharmacyStorageDto;
import com.eltavel.sdk.entity.drug.SysDictValueDTO;
import com.eltavel.sdk.entity.drug.SysDictValueVo;
import com.eltavel.sdk.entity.drug.SysDrugPharmacySimpleDto;
import com.eltavel.sdk.entity.drug.SysDrugPharmacyStorageVo;
import com.eltavel.sdk.entity.drug.SysEasyEntity;
import com.eltavel.sdk.entity.netHospital.dto.DoctorDTO;
import com.eltavel.sdk.entity.netHospital.dto.DoctorOnlineDto;
import com.eltavel.sdk.entity.netHospital.dto.HealthPopDTO;
import com.eltavel.sdk.entity.netHospital.dto.HospitalDTO;
import com.eltavel.sdk.entity.netHospital.dto.RatingDTO;
import com.eltavel.sdk.entity.netHospital.dto.SysDrugStatisticsEntity;
import com.eltavel.sdk.entity.netHospital.dto.SysHospitalDTO;
import com.eltavel.sdk.entity.request.SysDrugEntity;
import com.eltavel.sdk.entity.selfHelp.dto.SysDoctorEntity;
import com.eltavel.sdk.entity.selfHelp.dto.SysDrugDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysInvoiceDto;
import com.eltavel.sdk.entity.selfHelp.dto.SysTreatmentItemDto;
import com.eltavel.sdk.entity.system.SysDoctorImportExcel;
import com.eltavel.sdk.util.ResponseData;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * The client is looked up by the name sys-service, and every mapping below is prefixed with the
 * path sys-service; for example, drugIdDetails calls sys-service/drug/drugIdDetails on that
 * service.
 */
@FeignClient(value = "sys-service",path = "sys-service")
public interface SysServiceFeign {

    @PostMapping("/drug/drugIdDetails")
    ResponseData<SysDrugEntity> drugIdDetails(@RequestBody SysDrugEntity sysDrugEntity, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Same endpoint as drugIdDetails, but returns a raw ResponseData, so the payload is decoded
     * without the SysDrugEntity type.
     */
    @PostMapping("/drug/drugIdDetails")
    ResponseData drugIdDetails2(@RequestBody SysDrugEntity sysDrugEntity, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/sysDepartment/select")
    ResponseData sysDepartmentSelect(@RequestBody SysDepartmentDTO sysDepartmentDTO);

    @PostMapping("/sysDoctor/withoutSelectPageList")
    ResponseData withoutSelectPageList(@RequestBody SysDoctorDto sysDoctorDto);

    /**
     * The list is serialized as a JSON array body, so an empty list is still sent as an empty
     * array.
     */
    @PostMapping("/drug/drugIds")
    ResponseData sysDrugDrugIds(@RequestBody List<String> drugIds, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/drug/drugInternalCodes")
    ResponseData sysDrugInternalCodes(@RequestBody List<String> drugInternalCodes, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/sysDrug/pharmacyOut/search/byIds")
    ResponseData sysDrugPharmacyOutSearchByIds(@RequestBody SysEasyEntity sysEasyEntity, @RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/sysDrug/pharmacyOut/sdkSearch")
    ResponseData pharmacyOutSearch(@RequestBody SysDrugPharmacySimpleDto sysDrugPharmacySimpleDto, @RequestHeader("tenantId") Integer tenantId);


    /**
     * The decoder uses the full generic type, so the payload is read as a page of SysDictValueVo
     * records.
     */
    @PostMapping("/sysDict/value/select")
    ResponseData<Page<SysDictValueVo>> sysDictValueById(@RequestBody SysDictValueDTO sysDictValueDTO, @RequestHeader("tenantId") Integer tenantId);

    /**
     * Nothing is sent but the tenantId header, so the remote side can only scope the returned list
     * by tenant.
     */
    @GetMapping("/sysDrug/pharmacy/storage/queryList")
    ResponseData<List<SysDrugPharmacyStorageVo>> storageList(@RequestHeader("tenantId") Integer tenantId);

    @PostMapping("/sysDoctor/doctorById")
    ResponseData<SysDoctorIdVo> doctorById(@RequestBody SysDoctorDto sysAppointDoctorDto);

    @PostMapping("/sysDepartment/queryById")
    ResponseData<SysDepartmentVo> deptInfoById(@RequestBody SysDeptDto sysDepartmentDto);


    /**
     * For a Feign client, produces is turned into an Accept header asking for UTF-8 JSON.
     */
    @PostMapping(value = "/sysDrug/pharmacy/storage/withoutSelectPage", produces = "application/json;charset=UTF-8")
    ResponseData withoutSelectPage(@RequestBody DrugPharmacyStorageDto drugPharmacyStorageDto);

    @PostMapping("/sysDrug/pharmacyOut/withoutSearch")
    ResponseData withoutSearch(@RequestBody DrugPharmacySimpleDto drugPharmacySimpleDto);

  @GetMapping("/selfHelp/selfHelpDoctorQuery")
  ResponseData getDoctorInfo(@SpringQueryMap SysDoctorDto sysDoctorDto);

  @GetMapping("/selfHelp/selfHelpTreatmentItemQuery")
  ResponseData getCommodityPrice(@SpringQueryMap SysTreatmentItemDto sysTreatmentItemDto);

  @GetMapping("/selfHelp/drugQuery")
  ResponseData getCommodityPriceDrug(@SpringQueryMap SysDrugDto drugDto);

  @GetMapping("/selfHelp/invoiceQuery")
  ResponseData getIncInfo(@SpringQueryMap SysInvoiceDto sysInvoiceDto);

  @GetMapping("/selfHelp/valueQuery")
  ResponseData valueQuery(@SpringQueryMap SysDictValueDTO sysDictValueDTO);

  /**
   * Overloads valueQuery by parameter type only; the two overloads call different paths, so the
   * argument type decides whether dictionary values or departments are queried.
   */
  @GetMapping("/selfHelp/deptQuery")
  ResponseData valueQuery(@SpringQueryMap SysDepartmentDTO departmentDTO);

  @GetMapping("/selfHelp/doctorQuery")
  ResponseData doctorQuery(@SpringQueryMap SysDoctorDto sysDoctorDto);

  /**
   * Unlike most methods here, the response body is decoded straight into a list rather than into a
   * ResponseData wrapper.
   */
  @GetMapping("/selfHelp/doctorsQuery")
  List<SysDoctorEntity> doctorsQuery();

  @GetMapping("/selfHelp/doctorsQueryByWatch")
  List<SysDoctorEntity>  doctorsQueryByWatch();

  @GetMapping("/netHospital/hospitalInfo")
  ResponseData getHospitalInfo(@SpringQueryMap SysHospitalDTO sysHospitalDto);

  @GetMapping("/netHospital/getDept")
  ResponseData getDept(@SpringQueryMap SysDepartmentDTO sysDepartmentDto);

  @GetMapping("/netHospital/deptInfo")
  ResponseData getDeptInfo(@SpringQueryMap SysDepartmentDTO sysDepartmentDto);

  @PostMapping("/netHospital/doctorInfo")
  ResponseData getNetDoctorInfo(@RequestBody DoctorDTO doctorDto);

  @PostMapping("/netHospital/getHealthPop")
  ResponseData getHealthPop(@RequestBody HealthPopDTO healthPopDTO);

  @ApiOperation("查询用户评价列表")
  @PostMapping("/netHospital/getRatingList")
  ResponseData getRatingList(@RequestBody RatingDTO ratingDTO);


  @ApiOperation("新增评价")
  @PostMapping("/netHospital/addRating")
  ResponseData addRating(@RequestBody RatingDTO ratingDTO);

  /**
   * With required set to true, the call always carries a code query parameter.
   */
  @ApiOperation("地区初始化")
  @GetMapping("/netHospital/queryDistrict")
  ResponseData QueryDistrict(@RequestParam(value = "code",required = true)String code);


  @ApiOperation("查询医院列表")
  @PostMapping("/netHospital/queryHospitalList")
  ResponseData queryHospitalList(@RequestBody HospitalDTO hospitals);

  @ApiOperation("统计药品初始化")
  @GetMapping("/drugStatistics/drugInfo")
  ResponseData<List<SysDrugStatisticsEntity>> QueryDrugInfo();


  @ApiOperation("医生端选择在线情况")
  @PostMapping("/sysDoctor/doctorOnline")
  ResponseData doctorOnline(@RequestBody DoctorOnlineDto doctorOnlineDto);


  @ApiOperation("分页查询药品")
  @GetMapping("/sysDrug/pharmacyOut/search")
  ResponseData pharmacyOutPageSearch(@SpringQueryMap SysDrugPharmacySimpleDto sysDrugPharmacySimpleDto, @RequestHeader("tenantId") Integer tenantId);

  @ApiOperation("新版的查询药品")
  @GetMapping("/sysDrug/pharmacyOut/searchForPresc")
  ResponseData drugSearchForPresc(@SpringQueryMap SysDrugPharmacySimpleDto drugPharmacySimpleDto, @RequestHeader("tenantId") Integer tenantId);

  /**
   * No HTTP method is given, so the Spring Cloud OpenFeign contract uses GET, and the entity is
   * still written as the request body.
   */
  @RequestMapping("/sysToHs/goodSale")
  ResponseData goodSale(@RequestBody SysEasyEntity sysEasyEntity);

  @RequestMapping("/sysToHs/goodSale/again")
  ResponseData goodSaleAgain(@RequestBody SysEasyEntity sysEasyEntity);

  @RequestMapping("/hs/upload/log/select")
  ResponseData hsUploadLogSelect(@RequestBody HsUploadLogDto hsUploadLogDto);

  @ApiOperation("分页查询材料库")
  @PostMapping("/sysTreatmentItem/list/page/select")
  ResponseData queryMaterial(@RequestBody SysTreatmentItemDto sysTreatmentItemDto, @RequestHeader("tenantId") Integer tenantId, @RequestHeader Integer drugInfoId, @RequestHeader String userId);


  @GetMapping("/sysDoctor/querySysDoctorInfo")
  ResponseData querySysDoctorInfo(@RequestParam(value = "phone") String phone);

  @PostMapping(value = "/sysDoctor/importByJSFKDoctorExcel", consumes= MediaType.MULTIPART_FORM_DATA_VALUE)
  @ApiOperation(value = "极速开方医生快速导入Excel", httpMethod = "POST", notes = "极速开方医生快速导入Excel")
  ResponseData importByJSFKDoctorExcel(@RequestPart("file") MultipartFile file);

  @PostMapping("/sysDoctor/importByJSFKDoctorByOne")
  @ApiOperation(value = "极速开方医生快速导入单个", httpMethod = "POST", notes = "极速开方医生快速导入单个")
  ResponseData importByJSFKDoctorByOne(@RequestBody SysDoctorImportExcel sysDoctorImportExcel);

  @ApiOperation(value = "查询医保限制用药信息", httpMethod = "GET", notes = "查询医保限制用药信息")
  @GetMapping("/drugContrast/queryMedicalInsuranceDrugRemark")
  ResponseData queryMedicalInsuranceDrugRemark(@RequestParam(value = "medicalInsuranceCode", required = true) String medicalInsuranceCode, @RequestHeader("tenantId") Integer tenantId);

  @ApiOperation(value = "新增或修改", httpMethod = "POST", notes = "新增或修改")
  @PostMapping("/drug/saveUpdateByCustom")
  ResponseData saveUpdateByCustom(@RequestBody SysDrugEntity sysDrugEntity, @RequestHeader Integer drugInfoId, @RequestHeader Integer drugInfoType,
                                  @RequestHeader String userId, @RequestHeader String tenantId);

  @GetMapping("/drug/pageListByCustom")
  ResponseData pageListByCustom(@SpringQueryMap SysDrugDto sysDrugDto, @RequestHeader("tenantId") Integer tenantId);


  @ApiOperation(value = "删除", httpMethod = "POST", notes = "新增或修改")
  @PostMapping("/drug/delDrugCustom")
  ResponseData delDrugCustom(@RequestBody SysDrugEntity sysDrugEntity, @RequestHeader Integer drugInfoId, @RequestHeader Integer drugInfoType,
                             @RequestHeader String userId, @RequestHeader String tenantId);

  @ApiOperation(value = "导入急速开方药品")
  @PostMapping(value = "/drug/importRapidDrug2", consumes= MediaType.MULTIPART_FORM_DATA_VALUE)
  ResponseData importRapidDrug2(@RequestPart("file") MultipartFile file, @RequestHeader Integer drugInfoId);

}
