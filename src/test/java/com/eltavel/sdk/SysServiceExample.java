/*
 * Runs one real call against a sys-service listening on localhost:8081. It starts a Spring Boot
 * context without a web server and with Feign clients enabled, and registers that address for the
 * service id sys-service in Spring Cloud's simple discovery client. It then prints drugIdDetails
 * for one drug and closes the context.
 */
package com.eltavel.sdk;

import com.eltavel.sdk.entity.request.SysDrugEntity;
import com.eltavel.sdk.feign.sys.SysServiceFeign;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
@EnableFeignClients
public class SysServiceExample {

    public static void main(String[] args) {
        ConfigurableApplicationContext context = new SpringApplicationBuilder(SysServiceExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.cloud.discovery.client.simple.instances.sys-service[0].uri=http://localhost:8081")
                .run(args);
        SysDrugEntity drug = new SysDrugEntity();
        // args[0] is the drug id and args[1] is the Integer given as drugIdDetails' second
        // argument, which SysServiceFeignTest expects to go out as the tenantId header. Missing
        // arguments throw ArrayIndexOutOfBoundsException, and a non-numeric args[1] throws
        // NumberFormatException.
        drug.setDrugId(args[0]);
        System.out.println(context.getBean(SysServiceFeign.class).drugIdDetails(drug, Integer.valueOf(args[1])));
        context.close();
    }
}
