/*
 * Copies same-named properties between DTOs and entities through Commons BeanUtils, and rethrows
 * any checked reflection failure as the unchecked ApplicationException.
 */
package com.lantavio.common.dto;

import com.lantavio.common.exception.ApplicationException;

import java.io.Serializable;

import org.apache.commons.beanutils.BeanUtils;

/**
 * DTO基类：同名属性在DTO与实体间复制
 */
public class BaseDTO implements Serializable {

	public static void dto2entity(Object dto, Object entity) {
		try {
			// BeanUtils takes the destination first, so here the entity is written from the dto.
			BeanUtils.copyProperties(entity, dto);
		} catch (Exception ex) {
			throw new ApplicationException(ex);
		}
	}

	public static void entity2dto(Object entity, Object dto) {
		try {
			BeanUtils.copyProperties(dto, entity);
		} catch (Exception ex) {
			throw new ApplicationException(ex);
		}
	}
}
