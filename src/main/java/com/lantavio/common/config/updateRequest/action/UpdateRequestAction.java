/*
 * Stores and reads one activity-interval setting, converting between the day, hour and minute
 * fields of the DTO and a single total in milliseconds. merge sums the fields into timeLong and
 * passes the DTO to the service. find replaces the DTO with the stored one and splits its
 * milliseconds back into whole days, hours and minutes.
 */
package com.lantavio.common.config.updateRequest.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;
import com.lantavio.common.config.updateRequest.service.IUpdateRequestService;

import org.springframework.beans.factory.annotation.Autowired;

//更新请求活跃程度
public class UpdateRequestAction extends ActionSupport {

	@Autowired
	private IUpdateRequestService updateRequestService;

	private UpdateRequestDTO updateRequestDTO;

	public UpdateRequestDTO getUpdateRequestDTO() {
		return updateRequestDTO;
	}

	public void setUpdateRequestDTO(UpdateRequestDTO updateRequestDTO) {
		this.updateRequestDTO = updateRequestDTO;
	}

	//修改数据库中配置
	public String merge() {
		// Example: day 1, hour 2, minute 30 gives 86400 + 7200 + 1800 = 95400 seconds, stored as
		// 95,400,000 ms. Each zero field adds nothing.
		Long timeLong = 0L;//秒
		if (updateRequestDTO.getDay() != 0) {
			timeLong = timeLong + 86400 * updateRequestDTO.getDay();
		}
		if (updateRequestDTO.getHour() != 0) {
			timeLong = timeLong + 3600 * updateRequestDTO.getHour();
		}
		if (updateRequestDTO.getMinute() != 0) {
			timeLong = timeLong + 60 * updateRequestDTO.getMinute();
		}
		updateRequestDTO.setTimeLong(timeLong * 1000);//单位：毫秒

		updateRequestService.merge(updateRequestDTO);
		return SUCCESS;
	}

	//获取数据库中配置
	public String find() {
		updateRequestDTO = updateRequestService.find();
		// When nothing is stored, the service returns null, so the DTO stays null and SUCCESS is
		// still returned.
		if(updateRequestDTO != null && updateRequestDTO.getTimeLong()!=null){
			// Example: 95,400,000 ms is 95400 s, which gives day 1, hour (95400 - 86400) / 3600 =
			// 2, and minute (95400 - 86400 - 7200) / 60 = 30. Leftover seconds are dropped.
			Long timeLong = updateRequestDTO.getTimeLong()/1000;//秒
			int day = (int)(timeLong/86400);
			int hour = (int)(timeLong - day*60*60*24)/3600;
			int minute = (int)(timeLong - day*60*60*24 - 3600*hour)/60;

			updateRequestDTO.setDay(day);
			updateRequestDTO.setHour(hour);
			updateRequestDTO.setMinute(minute);

		}
		return SUCCESS;
	}

}
