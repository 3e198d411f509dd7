/*
 * Records user login sessions. online builds and saves a session record that includes the user's
 * full name, and offline stamps the end time on the record found by session id. getUserName and
 * findCompanyNoByUserName resolve a session id or login name to stored user data. The paged query
 * turns the DAO's entity page into a DTO page. Values move between DTOs and entities through bean
 * property copying, which matches properties by name.
 */
package com.lantavio.common.config.onlinelog.service;

import com.lantavio.common.config.onlinelog.dao.IUserOnlineLogDAO;
import com.lantavio.common.config.onlinelog.dto.UserOnlineLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOnlineLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOnlineLog;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class UserOnlineLogService implements IUserOnlineLogService {

    @Autowired
    private IUserOnlineLogDAO useronlinelogDAO;
    @Autowired
    private IUserDAO userDAO;

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public Long findCompanyNoByUserName(String username) {
        // Looks up the user by the loginName property; both a missing user and a user without a
        // company number give null.
        User u = userDAO.findUniqueBy("loginName", username);
        if (u != null) {
            if (u.getCompanyNo() != null) {
                return u.getCompanyNo();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public String getUserName(String sessionId) {
        // A session id with no stored record yields null, which callers read as not logged in.
        UserOnlineLog entity = useronlinelogDAO.findBySessionId(sessionId);
        if (entity != null) {
            return entity.getUserName();
        }
        return null;// 未登陆账号
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void online(UserOnlineLogDTO dto) {
        UserOnlineLog entity = new UserOnlineLog();
        // The DTO is copied first so the user name is already set on the entity before the
        // full-name lookup.
        dto2entity(dto, entity);
        if (entity.getUserName() != null) {
            // The full name comes from the user whose loginName equals the session's user name;
            // with no user name the record is saved without a full name.
            User usr = userDAO.findUniqueBy("loginName", entity.getUserName());
            entity.setUserFullName(usr.getFullName());
        }
        useronlinelogDAO.save(entity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional
    public void offline(String sessionId) {
        // Only an existing session record is updated; an unknown session id is silently ignored.
        UserOnlineLog entity = useronlinelogDAO.findBySessionId(sessionId);
        if (entity != null) {
            Date date = new Date();
            entity.setOfflineTime(date);
            useronlinelogDAO.save(entity);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PageDTO findUserOnlineByPager(UserOnlineLogQueryDTO useronlinelogQueryDTO, int start, int limit) {
        // The DAO puts entities in the page data; they are replaced by DTOs in the same order, and
        // the page's other fields stay as returned.
        PageDTO p = useronlinelogDAO.findPager(useronlinelogQueryDTO, start, limit);
        @SuppressWarnings("unchecked") List<UserOnlineLog> useronlinelog = (List<UserOnlineLog>) p.getData();
        List<UserOnlineLogDTO> dtos = new ArrayList<UserOnlineLogDTO>(useronlinelog.size());
        for (UserOnlineLog entity : useronlinelog) {
            //调用实例转换
            UserOnlineLogDTO dto = new UserOnlineLogDTO();
            entity2dto(entity, dto);
            dtos.add(dto);
        }
        p.setData(dtos);
        return p;
    }


    //调用实体转换器
    private static void dto2entity(UserOnlineLogDTO dto, UserOnlineLog entity) {
        try {
            // BeanUtils takes the destination first, so this copies from the DTO into the entity;
            // any copy failure is rethrown as ApplicationException.
            BeanUtils.copyProperties(entity, dto);
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }

    //调用实体转换器
    private static void entity2dto(UserOnlineLog entity, UserOnlineLogDTO dto) {
        try {
            BeanUtils.copyProperties(dto, entity);
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }
}
