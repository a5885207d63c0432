/*
 * Configures outgoing Feign calls. It supplies an encoder that can send form and multipart bodies
 * on top of Spring's message converters. As a request interceptor, it copies the caller's tenant,
 * user, drug-room and Authorization headers from the current servlet request onto each outgoing
 * request template.
 */
package com.eltavel.sdk.config;

import feign.RequestInterceptor;
import feign.RequestTemplate;
import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Configuration
public class FeignConfiguration implements RequestInterceptor {

    /**
     * SpringFormEncoder handles form and multipart bodies itself and hands any other body to the
     * wrapped SpringEncoder, which picks one of the shared HTTP message converters.
     */
    @Bean
    public Encoder feignFormEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
        return new SpringFormEncoder(new SpringEncoder(messageConverters));
    }
    @Override
    public void apply(RequestTemplate template) {
        //feign 请求丢失请求头
        ServletRequestAttributes attributes = (ServletRequestAttributes )RequestContextHolder.getRequestAttributes();
        // RequestContextHolder is thread-bound, so attributes are null when no servlet request is
        // bound to the calling thread; then nothing is copied and the call goes out without these
        // headers.
        if(null != attributes){
            HttpServletRequest request = attributes.getRequest();
            String authorization = request.getHeader("Authorization");
            String tenantId = request.getHeader("tenantId");
            String userId = request.getHeader("userId");
            String userName = request.getHeader("userName");
            String drugRoomId = request.getHeader("drugRoomId");
            template.header("tenantId", tenantId);
            template.header("userId", userId);
            template.header("userName", userName);
            template.header("drugRoomId", drugRoomId);
            template.header("Authorization", authorization);
        }
    }
}
