/*
 * Boots a non-web Spring context, points the sys-service Feign client at an OkHttp MockWebServer,
 * and checks the HTTP method, path with query, JSON body and headers that each covered client
 * method sends. Some tests also check how the reply is decoded. Every test goes through call(),
 * which queues one canned JSON answer, runs the client call, then takes the recorded request and
 * compares it. The dispatcher is replaced before each test and the thread-bound caller request is
 * cleared after each one, so tests do not see each other's leftovers.
 */
package com.eltavel.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.eltavel.sdk.entity.HsUploadLogDto;
import com.eltavel.sdk.entity.appoint.*;
import com.eltavel.sdk.entity.department.*;
import com.eltavel.sdk.entity.doctor.*;
import com.eltavel.sdk.entity.drug.*;
import com.eltavel.sdk.entity.netHospital.dto.*;
import com.eltavel.sdk.entity.request.*;
import com.eltavel.sdk.entity.selfHelp.dto.*;
import com.eltavel.sdk.entity.system.*;
import com.eltavel.sdk.feign.sys.SysServiceFeign;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import okhttp3.mockwebserver.*;
import org.junit.jupiter.api.*;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.*;
import org.springframework.test.context.*;
import org.springframework.web.context.request.*;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
class SysServiceFeignTest {

    static final MockWebServer server = new MockWebServer();
    /**
     * Minimal JSON reply for calls whose return value the test does not inspect.
     */
    static final String OK = "{\"code\":200}";

    @Autowired
    SysServiceFeign feign;

    /**
     * Registers this mock server as the instance of service id sys-service in Spring Cloud's
     * simple discovery client; the supplier reads the port only when Spring resolves the property.
     */
    @DynamicPropertySource
    static void sysService(DynamicPropertyRegistry registry) {
        registry.add("spring.cloud.discovery.client.simple.instances.sys-service[0].uri", () -> "http://localhost:" + server.getPort());
    }

    @BeforeEach
    void emptyAnswers() {
        // A fresh QueueDispatcher drops any answer that an earlier test queued but never consumed,
        // so each call() gets the answer it enqueued.
        server.setDispatcher(new QueueDispatcher());
    }

    @AfterEach
    void clearCallerRequest() {
        // Unbinds any caller request from this thread, so that if
        // forwardsTheCallersHeadersOnlyInsideARequest fails before its own reset, later tests do
        // not send the caller's headers.
        RequestContextHolder.resetRequestAttributes();
    }

    @SneakyThrows
    private RecordedRequest call(String answer, Runnable call, String request, String body, String... headers) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(answer));
        RecordedRequest received;
        // takeRequest sits in finally so the request is drained even when the call or an assertion
        // inside it throws, and that exception still propagates. If nothing arrives within 5
        // seconds, takeRequest returns null and received.getMethod() below throws
        // NullPointerException.
        try {
            call.run();
        } finally {
            received = server.takeRequest(5, TimeUnit.SECONDS);
        }
        // Expected paths are written without the service prefix, so "GET /selfHelp/doctorsQuery"
        // is compared as "GET /sys-service/selfHelp/doctorsQuery". getPath includes the query
        // string, so queries are checked too.
        assertEquals(request.replace(" /", " /sys-service/"), received.getMethod() + " " + received.getPath());
        // A null body skips the check; the multipart tests use this because readUtf8 consumes the
        // buffer and they read the body themselves. An empty string asserts that nothing was sent,
        // as for the GET calls.
        if (body != null) {
            assertEquals(body, received.getBody().readUtf8());
        }
        // headers alternates names and expected values, for example "tenantId", "7". Headers that
        // are not named are not checked, and an odd-length array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < headers.length; i += 2) {
            assertEquals(headers[i + 1], received.getHeader(headers[i]));
        }
        return received;
    }

    @Test
    void forwardsTheCallersHeadersOnlyInsideARequest() {
        // These name/value pairs build the incoming caller request and also serve as the expected
        // outgoing headers.
        String[] headers = {"Authorization", "Bearer t", "tenantId", "1", "userId", "u1", "userName", "Li", "drugRoomId", "2"};
        MockHttpServletRequest caller = new MockHttpServletRequest();
        for (int i = 0; i < headers.length; i += 2) {
            caller.addHeader(headers[i], headers[i + 1]);
        }
        // Binds the mock caller to the current thread through RequestContextHolder; while it is
        // bound, the call must repeat all five headers with the same values.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(caller));
        call("[]", () -> feign.doctorsQuery(), "GET /selfHelp/doctorsQuery", "", headers);
        // With nothing bound, the second call is expected to carry none of the five header names.
        RequestContextHolder.resetRequestAttributes();
        RecordedRequest outside = call("[]", () -> feign.doctorsQuery(), "GET /selfHelp/doctorsQuery", "");
        for (int i = 0; i < headers.length; i += 2) {
            assertNull(outside.getHeader(headers[i]));
        }
    }

    @Test
    void looksUpDrugs() {
        SysDrugEntity drug = new SysDrugEntity();
        drug.setDrugId("D1");
        // The assertions expect the exact JSON text, with unset fields sent as null and in
        // SysDrugEntity's declared order.
        String json = "{\"drugId\":\"D1\",\"drugName\":null}";
        // The Integer argument goes out as the tenantId header: 7 here, and 8 for drugIdDetails2,
        // which posts to the same path.
        call("{\"data\":{\"drugName\":\"Aspirin\"}}", () -> assertEquals("Aspirin", feign.drugIdDetails(drug, 7).getData().getDrugName()),
                "POST /drug/drugIdDetails", json, "tenantId", "7");
        call(OK, () -> feign.drugIdDetails2(drug, 8), "POST /drug/drugIdDetails", json, "tenantId", "8");
        // Lists are posted as a bare JSON array.
        call(OK, () -> feign.sysDrugDrugIds(Arrays.asList("D1"), 7), "POST /drug/drugIds", "[\"D1\"]", "tenantId", "7");
        call(OK, () -> feign.sysDrugInternalCodes(Arrays.asList("C1"), 7), "POST /drug/drugInternalCodes", "[\"C1\"]", "tenantId", "7");
    }

    @Test
    void searchesPharmacyOutDrugs() {
        SysDrugPharmacySimpleDto search = new SysDrugPharmacySimpleDto();
        search.setDrugName("Asp");
        call(OK, () -> feign.sysDrugPharmacyOutSearchByIds(new SysEasyEntity(), 7), "POST /sysDrug/pharmacyOut/search/byIds", "{\"ids\":null}", "tenantId", "7");
        // The same search object goes out as a JSON body for sdkSearch but as the query
        // drugName=Asp for the two GET searches below.
        call(OK, () -> feign.pharmacyOutSearch(search, 7), "POST /sysDrug/pharmacyOut/sdkSearch", "{\"drugName\":\"Asp\"}", "tenantId", "7");
        call(OK, () -> feign.withoutSearch(new DrugPharmacySimpleDto()), "POST /sysDrug/pharmacyOut/withoutSearch", "{\"drugName\":null}");
        call(OK, () -> feign.pharmacyOutPageSearch(search, 7), "GET /sysDrug/pharmacyOut/search?drugName=Asp", "", "tenantId", "7");
        call(OK, () -> feign.drugSearchForPresc(search, 8), "GET /sysDrug/pharmacyOut/searchForPresc?drugName=Asp", "", "tenantId", "8");
    }

    @Test
    void readsDictionaryValues() {
        SysDictValueDTO dict = new SysDictValueDTO();
        dict.setDictId(3);
        // The dictionary reply nests its rows under data.records; the test reads dictValue from
        // the first row.
        call("{\"data\":{\"records\":[{\"dictValue\":\"male\"}]}}", () -> assertEquals("male", feign.sysDictValueById(dict, 7).getData().getRecords().get(0).getDictValue()),
                "POST /sysDict/value/select", "{\"dictId\":3}", "tenantId", "7");
        call(OK, () -> feign.valueQuery(dict), "GET /selfHelp/valueQuery?dictId=3", "");
    }

    @Test
    void listsPharmacyStorage() {
        call("{\"data\":[{\"storageName\":\"West\"}]}", () -> assertEquals("West", feign.storageList(7).getData().get(0).getStorageName()),
                "GET /sysDrug/pharmacy/storage/queryList", "", "tenantId", "7");
        // This is the only call that checks the Accept header, which is expected as
        // application/json;charset=UTF-8.
        call(OK, () -> feign.withoutSelectPage(new DrugPharmacyStorageDto()), "POST /sysDrug/pharmacy/storage/withoutSelectPage", "{\"drugName\":null}",
                "Accept", "application/json;charset=UTF-8");
    }

    @Test
    void readsDepartments() {
        SysDepartmentDTO dept = new SysDepartmentDTO();
        dept.setDeptId(2);
        // The SysDepartmentDTO is posted as JSON with deptName null, while the GET calls below
        // drop the null field and send only deptId=2.
        call(OK, () -> feign.sysDepartmentSelect(dept), "POST /sysDepartment/select", "{\"deptId\":2,\"deptName\":null}");
        call("{\"data\":{\"deptName\":\"Cardiology\"}}", () -> assertEquals("Cardiology", feign.deptInfoById(new SysDeptDto()).getData().getDeptName()),
                "POST /sysDepartment/queryById", "{\"deptId\":null}");
        // valueQuery is overloaded: a SysDepartmentDTO argument goes to /selfHelp/deptQuery, while
        // a SysDictValueDTO argument goes to /selfHelp/valueQuery.
        call(OK, () -> feign.valueQuery(dept), "GET /selfHelp/deptQuery?deptId=2", "");
        call(OK, () -> feign.getDept(dept), "GET /netHospital/getDept?deptId=2", "");
        call(OK, () -> feign.getDeptInfo(dept), "GET /netHospital/deptInfo?deptId=2", "");
    }

    @Test
    void readsDoctors() {
        SysDoctorDto doctor = new SysDoctorDto();
        doctor.setDoctorId(5);
        String json = "{\"doctorId\":5,\"doctorName\":null}";
        call(OK, () -> feign.withoutSelectPageList(doctor), "POST /sysDoctor/withoutSelectPageList", json);
        call("{\"data\":{\"doctorName\":\"Li\"}}", () -> assertEquals("Li", feign.doctorById(doctor).getData().getDoctorName()), "POST /sysDoctor/doctorById", json);
        call(OK, () -> feign.getDoctorInfo(doctor), "GET /selfHelp/selfHelpDoctorQuery?doctorId=5", "");
        call(OK, () -> feign.doctorQuery(doctor), "GET /selfHelp/doctorQuery?doctorId=5", "");
        // doctorsQuery and doctorsQueryByWatch read a bare JSON array rather than the code/data
        // envelope, and return its elements directly.
        call("[{\"doctorName\":\"Li\"}]", () -> assertEquals("Li", feign.doctorsQuery().get(0).getDoctorName()), "GET /selfHelp/doctorsQuery", "");
        call("[{\"doctorId\":6}]", () -> assertEquals(6, feign.doctorsQueryByWatch().get(0).getDoctorId()), "GET /selfHelp/doctorsQueryByWatch", "");
        // The plain String argument becomes the phone query parameter.
        call(OK, () -> feign.querySysDoctorInfo("138"), "GET /sysDoctor/querySysDoctorInfo?phone=138", "");
        call(OK, () -> feign.getNetDoctorInfo(new DoctorDTO()), "POST /netHospital/doctorInfo", "{\"doctorId\":null}");
    }

    @Test
    void queriesSelfServicePricesAndInvoices() {
        SysTreatmentItemDto item = new SysTreatmentItemDto();
        item.setItemName("CT");
        call(OK, () -> feign.getCommodityPrice(item), "GET /selfHelp/selfHelpTreatmentItemQuery?itemName=CT", "");
        // Every field is null, so no query string is sent and only the bare path is expected.
        call(OK, () -> feign.getCommodityPriceDrug(new SysDrugDto()), "GET /selfHelp/drugQuery", "");
        call(OK, () -> feign.getIncInfo(new SysInvoiceDto()), "GET /selfHelp/invoiceQuery", "");
    }

    @Test
    void readsInternetHospitalInformation() {
        call(OK, () -> feign.getHospitalInfo(new SysHospitalDTO()), "GET /netHospital/hospitalInfo", "");
        call(OK, () -> feign.queryHospitalList(new HospitalDTO()), "POST /netHospital/queryHospitalList", "{\"hospitalName\":null}");
        // The district code goes out as the code query parameter.
        call(OK, () -> feign.QueryDistrict("3201"), "GET /netHospital/queryDistrict?code=3201", "");
        call(OK, () -> feign.getHealthPop(new HealthPopDTO()), "POST /netHospital/getHealthPop", "{\"title\":null}");
    }

    @Test
    void listsAndAddsRatings() {
        String json = "{\"doctorId\":null,\"score\":null,\"content\":null}";
        call(OK, () -> feign.getRatingList(new RatingDTO()), "POST /netHospital/getRatingList", json);
        call(OK, () -> feign.addRating(new RatingDTO()), "POST /netHospital/addRating", json);
    }

    @Test
    void readsDrugStatistics() {
        call("{\"data\":[{\"drugName\":\"Aspirin\"}]}", () -> assertEquals("Aspirin", feign.QueryDrugInfo().getData().get(0).getDrugName()),
                "GET /drugStatistics/drugInfo", "");
    }

    @Test
    void setsDoctorOnline() {
        call(OK, () -> feign.doctorOnline(new DoctorOnlineDto()), "POST /sysDoctor/doctorOnline", "{\"doctorId\":null,\"online\":null}");
    }

    @Test
    void uploadsToMedicalInsurance() {
        SysEasyEntity ids = new SysEasyEntity();
        ids.setIds(Arrays.asList("D1"));
        call(OK, () -> feign.goodSale(ids), "POST /sysToHs/goodSale", "{\"ids\":[\"D1\"]}");
        call(OK, () -> feign.goodSaleAgain(ids), "POST /sysToHs/goodSale/again", "{\"ids\":[\"D1\"]}");
        call(OK, () -> feign.hsUploadLogSelect(new HsUploadLogDto()), "POST /hs/upload/log/select", "{\"drugId\":null}");
        // The code goes into the query as medicalInsuranceCode, while the tenant still travels as
        // a header.
        call(OK, () -> feign.queryMedicalInsuranceDrugRemark("C01", 7), "GET /drugContrast/queryMedicalInsuranceDrugRemark?medicalInsuranceCode=C01", "",
                "tenantId", "7");
    }

    @Test
    void pagesTheMaterialLibrary() {
        // The three trailing arguments go out as the tenantId, drugInfoId and userId headers, in
        // that order.
        call(OK, () -> feign.queryMaterial(new SysTreatmentItemDto(), 7, 11, "u1"), "POST /sysTreatmentItem/list/page/select", "{\"itemName\":null}",
                "tenantId", "7", "drugInfoId", "11", "userId", "u1");
    }

    @Test
    void importsDoctors() {
        // The part is named file, has the original filename doctors.xlsx and no content type, and
        // its bytes are the content the server should receive.
        MockMultipartFile excel = new MockMultipartFile("file", "doctors.xlsx", null, "doctor rows".getBytes());
        // body is null, so call() leaves the multipart body unread and it is read here. Only the
        // part's disposition fragment and its content are checked, not the whole encoded body.
        String upload = call(OK, () -> feign.importByJSFKDoctorExcel(excel), "POST /sysDoctor/importByJSFKDoctorExcel", null).getBody().readUtf8();
        assertTrue(upload.contains("name=\"file\"; filename=\"doctors.xlsx\"") && upload.contains("doctor rows"));
        call(OK, () -> feign.importByJSFKDoctorByOne(new SysDoctorImportExcel()), "POST /sysDoctor/importByJSFKDoctorByOne", "{\"doctorName\":null,\"phone\":null}");
    }

    @Test
    void keepsCustomDrugs() {
        String json = "{\"drugId\":null,\"drugName\":null}";
        // Here the tenant is the String "7"; the integers go out as the drugInfoId and
        // drugInfoType headers, with userId alongside.
        call(OK, () -> feign.saveUpdateByCustom(new SysDrugEntity(), 11, 2, "u1", "7"), "POST /drug/saveUpdateByCustom", json,
                "drugInfoId", "11", "drugInfoType", "2", "userId", "u1", "tenantId", "7");
        call(OK, () -> feign.pageListByCustom(new SysDrugDto(), 7), "GET /drug/pageListByCustom", "", "tenantId", "7");
        call(OK, () -> feign.delDrugCustom(new SysDrugEntity(), 12, 3, "u2", "8"), "POST /drug/delDrugCustom", json,
                "drugInfoId", "12", "drugInfoType", "3", "userId", "u2", "tenantId", "8");
    }

    @Test
    void importsRapidDrugs() {
        MockMultipartFile file = new MockMultipartFile("file", "drugs.xlsx", null, "drug rows".getBytes());
        // The Integer argument becomes the drugInfoId header, and the upload is checked the same
        // way as in importsDoctors.
        String upload = call(OK, () -> feign.importRapidDrug2(file, 11), "POST /drug/importRapidDrug2", null, "drugInfoId", "11").getBody().readUtf8();
        assertTrue(upload.contains("name=\"file\"; filename=\"drugs.xlsx\"") && upload.contains("drug rows"));
    }
}
