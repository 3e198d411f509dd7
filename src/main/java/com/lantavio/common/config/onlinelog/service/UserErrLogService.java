/*
 * Service over user error logs: pages stored rows and turns them into DTOs, saves a new row from a
 * DTO, and exports a page to a file. Saving runs in a fresh transaction; paging and export each
 * run in one, and export gets its rows by calling the paging method.
 */
package com.lantavio.common.config.onlinelog.service;

import com.lantavio.common.config.onlinelog.dao.IUserErrLogDAO;
import com.lantavio.common.config.onlinelog.dto.UserErrLogDTO;
import com.lantavio.common.config.onlinelog.entity.UserErrLog;
import com.lantavio.common.config.util.AppConfigUtils;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.csv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户错误日志服务
 */
public class UserErrLogService implements IUserErrLogService {

	@Autowired
	private IUserErrLogDAO userErrLogDAO;

	@Override
	@Transactional
	public PageDTO findUserErrLogPager(UserErrLogDTO userErrLogQueryDTO, int start, int limit) {
		// The DAO page holds UserErrLog entities; the loop swaps them for DTOs in that same
		// PageDTO, which is then returned.
		PageDTO p = userErrLogDAO.findUserErrLogPager(userErrLogQueryDTO, start, limit);
		@SuppressWarnings("unchecked")
		List<UserErrLog> entities = (List<UserErrLog>) p.getData();
		List<UserErrLogDTO> dtos = new ArrayList<UserErrLogDTO>(entities.size());
		for (UserErrLog entity : entities) {
			UserErrLogDTO dto = new UserErrLogDTO();
			UserErrLogDTO.entity2dto(entity, dto);
			dtos.add(dto);
		}
		p.setData(dtos);
		return p;
	}

	/**
	 * 在独立事务中保存，出错调用的回滚不会带走错误日志
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public void saveUserErrLog(UserErrLogDTO useroptlogDTO) {
		UserErrLog entity = new UserErrLog();
		UserErrLogDTO.dto2entity(useroptlogDTO, entity);
		userErrLogDAO.save(entity);
	}

	/**
	 * 写入AppConfigUtils.getErrorLogPath()下的UserErrLog_时间.type文件
	 */
	@Override
	@Transactional
	public void exportUserErrLog(UserErrLogDTO userErrLogQueryDTO, int start, int limit, String type) {
		// Local because SimpleDateFormat instances must not be shared between threads.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<String[]> data = new ArrayList<String[]>();
		// Header row of seven columns; id, companyNo and errCause are left out.
		data.add(new String[] { "UserName", "UserFullName", "Time", "MethodName", "ResourceName", "ResourceId", "ErrMsg" });
		// Called on this, so it runs inside the export's own transaction rather than through the
		// proxy; only the page given by start and limit is written, not the whole log.
		for (Object row : findUserErrLogPager(userErrLogQueryDTO, start, limit).getData()) {
			UserErrLogDTO dto = (UserErrLogDTO) row;
			data.add(new String[] { dto.getUserName(), dto.getUserFullName(), dto.getTime() == null ? "" : fmt.format(dto.getTime()),
					dto.getMethodName(), dto.getResourceName(), dto.getResourceId() == null ? "" : dto.getResourceId().toString(), dto.getErrMsg() });
		}
		// type only sets the extension, as the content is written by CSVWriter either way; for
		// type csv the name is UserErrLog_ followed by a 17-digit millisecond timestamp and .csv.
		String fileName = "UserErrLog_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "." + type;
		File file = new File(AppConfigUtils.getInstance().getErrorLogPath(), fileName);
		try {
			CSVWriter writer = new CSVWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			writer.writeAll(data);
			writer.close();
		} catch (Exception ex) {
			throw new ApplicationException("ERROR_EXPORT_FILE_IO\n" + ex, ex);
		}
	}
}
