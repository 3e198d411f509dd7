package com.lantavio.common.config.onlinelog.service;

import com.lantavio.common.config.onlinelog.dto.UserErrLogDTO;
import com.lantavio.common.dto.PageDTO;

/**
 * Service for user error logs: paged lookup, saving and export.
 */
public interface IUserErrLogService {

    /**
     * 根据当前请求参数封装成DTO
     * 分页查询当前查询条件的类实例
     *
     * @param userErrLogQueryDTO 参数
     * @param start              分页开始
     * @param limit              每页的数量
     * @return 返回分页对象
     */
    PageDTO findUserErrLogPager(UserErrLogDTO userErrLogQueryDTO, int start, int limit);

    /**
     * Saves one error log built from the given DTO.
     */
    void saveUserErrLog(UserErrLogDTO useroptlogDTO);

    /**
     * 根据当前请求参数封装成DTO
     * 导出当前查询条件的错误日志
     *
     * @param userErrLogQueryDTO 参数
     * @param start              分页开始
     * @param limit              每页的数量
     * @param type               文件类型
     */
    void exportUserErrLog(UserErrLogDTO userErrLogQueryDTO, int start, int limit, String type);

}
