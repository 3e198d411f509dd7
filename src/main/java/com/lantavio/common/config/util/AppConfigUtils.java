/*
 * Singleton Properties object, loaded once from config.properties on the classpath, that turns
 * named directory settings into existing folders on disk. Each getter passes a property key and a
 * default path to getConfigPath. getConfigPath reads the key, falls back to the default without
 * its leading slash, and hands the result to getPhysicPath. getPhysicPath resolves relative paths
 * against the servlet context or the classpath root, re-decodes the characters and creates the
 * directory. Attachment subfolder getters append a name to the resolved attachment path.
 */
package com.lantavio.common.config.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.commons.lang.xwork.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public class AppConfigUtils extends Properties {

	/**
	 * Created eagerly when the class loads, so config.properties is read only once.
	 */
	private static AppConfigUtils instance = new AppConfigUtils();

	private final static Logger LOGGER = Logger
			.getLogger(AppConfigUtils.class);

	protected AppConfigUtils() {
		// A missing resource yields null and leaves the properties empty, so every getter falls
		// back to its default. Load errors are printed, not thrown.
		InputStream inp = AppConfigUtils.class
				.getResourceAsStream("/config.properties");
		try {
			if (inp != null) {
				load(inp);
				inp.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static AppConfigUtils getInstance() {
		return instance;
	}

	/**
	 * Resolves a path to disk: absolute paths are kept, relative ones go through the servlet
	 * context or, outside a web request or without a real path, the classpath root. The directory is created if absent,
	 * so callers always get an existing folder.
	 */
	public static String getPhysicPath(String relativePath) {
		String physicPath = null;
		if (relativePath == null)
			relativePath = "";
		else
			relativePath = relativePath.replaceAll("%20", " ");
		if ((new File(relativePath)).isAbsolute())
			physicPath = relativePath;
		else {
			ServletContext servletContext = null;
			// Outside a Struts request this lookup can fail; the exception is only logged, and the
			// classpath root is used instead.
			try {
				servletContext = ServletActionContext.getServletContext();
			} catch (Exception ex) {
				LOGGER.info(ex);
			}
			// A packed web application has no real path; the classpath root is used then too.
			if (servletContext != null)
				physicPath = servletContext.getRealPath(relativePath);
			if (physicPath == null)
				physicPath = AppConfigUtils.class.getResource("/").getPath()
						+ relativePath;
		}
		// The classpath root comes from a URL path, where spaces appear as %20, so they are
		// decoded again here.
		physicPath = physicPath.replaceAll("%20", " ");
		try {
			// The characters are taken as ISO-8859-1 bytes and reread as gb2312. If the charset is
			// unsupported, the error is printed and the path is kept as it was.
			physicPath = new String(physicPath.getBytes("ISO-8859-1"), "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Missing parents are created too, so any path passed in ends up as a directory.
		File file = new File(physicPath);
		if (!file.exists())
			file.mkdirs();
		return physicPath;
	}

	public String getConfigPath(String paramName, String defaultPath) {
		String basePath = "";
		// Keys are read from the shared instance, whichever object the method is called on.
		if (instance != null && instance.containsKey(paramName)) {
			basePath = instance.getProperty(paramName);
		}
		// An empty configured value counts as absent and also selects the default.
		if (StringUtils.isEmpty(basePath)) {
			// Default paths lie under the web application: a leading "/" is not the file system root.
			basePath = StringUtils.removeStart(defaultPath, "/");
		}
		// Example: with no imagePath key, "/upload/images" becomes "upload/images" and is resolved
		// under the web application's real path.
		basePath = getPhysicPath(basePath);
		basePath = basePath.replace("%20", " ");
		return basePath;
	}

	public String getDroolsFilePath() {
		String basePath = getConfigPath("droolsPath", "drools/drl");
		return basePath;
	}

	public String getImagePath() {
		String basePath = getConfigPath("imagePath", "/upload/images");
		return basePath;
	}

	public String getAttachmentPath() {
		String basePath = getConfigPath("attachmentPath", "attachments/");
		return basePath;
	}

	public String getReportPath() {
		String basePath = getConfigPath("jasperPath", "/jasper");
		return basePath;
	}

	public String getReportRoot() {
		String basePath = getConfigPath("jasperPathRoot", "/jasper");
		return basePath;
	}

	public String getCustomReportPath() {
		String basePath = getConfigPath("customReportPath", "/jasper/upload");
		return basePath;
	}

	public String getBackUpPath() {
		return getConfigPath("backupPath", "/backup");
	}

	public String getEditorPath() {
		return getConfigPath("editorPath", "/upload/editor");
	}

	public String getEmailAttachementPath() {
		// These subfolder getters only append a name to the resolved path; unlike the base path,
		// the subfolder is not created here.
		return getAttachmentPath()+"email/";
	}

	public String getKnowledgeAttachementPath() {
		return getAttachmentPath()+"knowledge/";
	}

	public String getCIAttachementPath() {
		return getAttachmentPath()+"ci/";
	}

	public String getRequestAttachementPath() {
		return getAttachmentPath()+"request/";
	}

	public String getProblemAttachementPath() {
		return getAttachmentPath()+"problem/";
	}

	
	public String getChangeAttachementPath() {
		return getAttachmentPath()+"change/";
	}

	public String getConfigDataPath(){
		String basePath = getConfigPath("configData", "/configData");
		return basePath;
	}
	
	public String getTemplateFilePath(){
     String basePath=getConfigPath("templateFile", "emailTemplates");
		
		return basePath;	
	}
	
	
	public String getErrorLogPath() {
		return getConfigPath("errorLogPath", "/errorLog");
	}
}
