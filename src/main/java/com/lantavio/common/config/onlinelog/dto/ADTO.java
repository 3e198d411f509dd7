/*
 * Runtime-retained annotation carrying one required string id, readable through reflection.
 */
package com.lantavio.common.config.onlinelog.dto;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ADTO {
    String id() ;
}
