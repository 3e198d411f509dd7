/*
 * Stores and pages user operation log records. Saving accepts either an entity, which is written
 * in its own new transaction, or a DTO, which is turned into an entity by copying properties that
 * share a name. The paged query replaces the DAO's entity list with DTOs. The converters are
 * public static so other code can reuse them.
 */
package com.lantavio.common.config.onlinelog.service;

import com.lantavio.common.config.onlinelog.dao.UserOptLogDAO;
import com.lantavio.common.config.onlinelog.dto.UserOptLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOptLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOptLog;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 实体层转换DTO管理员用户操作日志服务对外接口。
 *
 */
public class UserOptLogServiceUtil implements IUserOptLogServiceUtil {

    @Autowired
    private UserOptLogDAO useroptlogDAO;

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public PageDTO findUserOptLogByPager(UserOptLogQueryDTO useroptlogQueryDTO, int start, int limit) {
        // The same page object is returned, with its data list swapped for one DTO per entity, in
        // order.
        PageDTO p = useroptlogDAO.findPager(useroptlogQueryDTO, start, limit);
        @SuppressWarnings("unchecked")
        List<UserOptLog> useroptlog = (List<UserOptLog>) p.getData();
        List<UserOptLogDTO> dtos = new ArrayList<UserOptLogDTO>(useroptlog.size());
        for (UserOptLog entity : useroptlog) {
            //调用实例转换
            UserOptLogDTO dto = new UserOptLogDTO();
            entity2dto(entity, dto);
            dtos.add(dto);
        }
        p.setData(dtos);
        return p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void saveUserOptLog(UserOptLog useroptlog) {
        // REQUIRES_NEW commits this row in its own transaction, so the log entry survives even if
        // the caller's surrounding transaction rolls back.
        useroptlogDAO.save(useroptlog);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void saveUserOptLog(UserOptLogDTO useroptlogDTO) {
        UserOptLog entity = new UserOptLog();
        dto2entity(useroptlogDTO, entity);
        useroptlogDAO.save(entity);
    }


    //调用实体转换器
    public static void dto2entity(UserOptLogDTO dto, UserOptLog entity) {
        try {
            // The destination comes first in BeanUtils.copyProperties, so DTO values flow into the
            // entity.
            BeanUtils.copyProperties(entity, dto);
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }

    //调用实体转换器
    public static void entity2dto(UserOptLog entity, UserOptLogDTO dto) {
        try {
            BeanUtils.copyProperties(dto, entity);
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }
}
