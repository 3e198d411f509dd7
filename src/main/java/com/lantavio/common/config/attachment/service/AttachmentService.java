package com.lantavio.common.config.attachment.service;

import com.lantavio.common.config.attachment.dao.IAttachmentDAO;
import com.lantavio.common.config.attachment.dto.AttachmentDTO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.util.AppConfigUtils;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.common.security.service.IUserInfoService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AttachmentService implements IAttachmentService {
	@Autowired
	private IAttachmentDAO attachmentDAO;
	@Autowired
	private IUserInfoService userInfoService;
	@Autowired
	private ExtractTextFromAttachment extractTextFromAttachment;

	@Override
	public Attachment findAttachmentById(Long attachmentId) {
		Attachment entity = attachmentDAO.findById(attachmentId);
		return entity;
	}

	@Override
	public PageDTO findByPager(AttachmentDTO qdto, int start, int limit,
			String sidx, String sord) {
		PageDTO pageDTO = attachmentDAO.findattachmentPager(qdto, start, limit,
				sidx, sord);
		// The DAO page data holds Attachment entities. It is replaced below by AttachmentDTOs, so
		// callers always get DTOs back.
		List<Attachment> list = (List<Attachment>) pageDTO.getData();
		List<AttachmentDTO> dtos = new ArrayList<AttachmentDTO>(list.size());
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
		// must not be shared between requests.
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (Attachment att : list) {
			AttachmentDTO dto = new AttachmentDTO();
			AttachmentDTO.entity2dto(att, dto);
			String attachmentDate = sim.format(att.getCreateTime());
			dto.setCreateTime(attachmentDate);
			dtos.add(dto);
		}
		pageDTO.setData(dtos);
		return pageDTO;
	}

	/**
	 * 保存附件
	 * @param dto
	 */
	@Override
	public void save(AttachmentDTO dto) {
		Attachment entity = new Attachment();
		AttachmentDTO.dto2entity(dto, entity);
		attachmentDAO.save(entity);
	}

	/**
	 * 删除附件
	 * @param id
	 */
	@Override
	public void delete(Long id) {
		Attachment entity = attachmentDAO.findById(id);
		attachmentDAO.delete(entity);
	}

	/**
	 * 删除附件记录
	 */
	@Override
	public void delete(Long[] ids) {
		attachmentDAO.delete(ids);
	}

	/**
	 * 保存附件
	 * @param attachmentStr
	 * @return
	 */
	@Override
	public List<Attachment> saveAttachment(String attachmentStr) {
		UserDTO dto = userInfoService.getCurrentLoginUser();
		List<Attachment> attrs = new ArrayList<Attachment>();
		// Only input that contains the "-s-" separator is parsed. A single entry without it gives
		// an empty list.
		if (attachmentStr != null && attachmentStr.indexOf("-s-") != -1) {
			String[] attrArr = attachmentStr.split("-s-");
			for (int i = 0; i < attrArr.length; i++) {
				String url = attrArr[i].replace("\\", "/");
				// Empty segments, for example the one after a trailing "-s-", are skipped.
				if (url != null && !url.equals("")) {
					// 格式: 名称==路径==大小
					String[] attrArrs = url.split("==");
					// Each entry must have three "==" parts, and the size must be a number. A
					// missing part throws before the try block.
					Attachment attr = new Attachment();
					attr.setUrl(attrArrs[1]);
					attr.setAttachmentName(attrArrs[0]);
					attr.setSize(Long.valueOf(attrArrs[2]));
					try {
						String attachementContent = extractTextFromAttachment
								.getTextFromAttcahment(attrArrs[1]);
						// The searchable content is the extracted text followed by the file name,
						// or only the name when nothing could be extracted.
						if (attachementContent == null) {
							attachementContent = attrArrs[0];
						} else {
							attachementContent = attachementContent
									+ attrArrs[0];
						}
						attr.setAttachmentContent(attachementContent);
						attr.setCreator(dto.getFullName());
						attrs.add(attachmentDAO.merge(attr));
					} catch (Exception ex) {
						ex.printStackTrace();
						throw new ApplicationException("ERROR_ATTACHMENT_FAIL_READ\n", ex);
					}

				}
			}
		}
		return attrs;
	}

	@Override
	public InputStream getImageStream(Long aid) {
		InputStream imageStream = null;
		Attachment att = attachmentDAO.findById(aid);
		String fileUrl = att.getUrl();
		String basePath = AppConfigUtils.getInstance().getAttachmentPath()+"/";
		String filePath = basePath+fileUrl;
		File file = new File(filePath);
		try {
			// This rejects stored urls that resolve outside the attachment folder, for example
			// through "../". The check is reported as a read failure.
			if (!isInsideFolder(new File(basePath), file)) {
				throw new FileNotFoundException(filePath);
			}
			// The caller owns the returned stream and must close it.
			imageStream = new FileInputStream(file);
		} catch (Exception e) {
			throw new ApplicationException("ERROR_ATTACHMENT_FAIL_READ\n", e);
		}
		return imageStream;
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath();
		// A trailing separator stops a sibling such as "/data/att2" from matching the base
		// "/data/att".
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
}
