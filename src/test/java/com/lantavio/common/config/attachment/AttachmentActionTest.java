package com.lantavio.common.config.attachment;

import com.lantavio.common.config.attachment.dto.AttachmentDTO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.attachment.service.IAttachmentService;
import com.lantavio.common.config.util.AppConfigUtils;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dto.UserDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

public class AttachmentActionTest extends StrutsSpringTestCase {
	private IAttachmentService service;
	private File dir;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		service = (IAttachmentService) applicationContext.getBean("attachmentService");
		// Each run gets its own folder under the attachment path. Its name also prefixes every
		// url, so rows from runs stay apart.
		dir = new File(AppConfigUtils.getInstance().getAttachmentPath(), "t" + System.nanoTime());
		dir.mkdirs();
		UserDTO user = new UserDTO();
		user.setLoginName("ann");
		user.setFullName("Ann Tester");
		// The service takes the creator's full name from this principal; the test asserts "Ann
		// Tester".
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
	}

	@Override
	protected void tearDown() throws Exception {
		SecurityContextHolder.clearContext();
		FileUtils.deleteQuietly(dir);
		// Removes the file the refusal test writes next to the attachment folder, outside it.
		FileUtils.deleteQuietly(new File(dir.getParentFile().getParentFile(), dir.getName() + ".txt"));
		super.tearDown();
	}

	/** writes a file in this test's folder and returns its url relative to the attachment folder */
	private String write(String name, String text) throws Exception {
		FileUtils.writeStringToFile(new File(dir, name), text, "UTF-8");
		return dir.getName() + "/" + name;
	}

	private Long saveOne(String name, String url) {
		// The format is name==url==size, with entries joined by -s-. For example,
		// "x==t1/r.txt==1-s-" gives one row; the trailing separator adds none.
		return service.saveAttachment(name + "==" + url + "==1-s-").get(0).getAid();
	}

	public void testSaveAttachmentExtractsTextAndSetsCreator() throws Exception {
		write("note.txt", "quarterly router report");
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("switch firmware notes");
		FileOutputStream out = new FileOutputStream(new File(dir, "spec.docx"));
		doc.write(out);
		out.close();
		String t = dir.getName();
		// The first url uses a backslash and is stored with a forward slash. Sizes become Long.
		// gone.pdf has no file on disk.
		List<Attachment> rows = service.saveAttachment("note.txt==" + t + "\\note.txt==23-s-spec.docx==" + t
				+ "/spec.docx==100-s-gone.pdf==" + t + "/gone.pdf==5");
		assertEquals(3, rows.size());
		Attachment a = service.findAttachmentById(rows.get(0).getAid());
		assertEquals("note.txt", a.getAttachmentName());
		assertEquals(t + "/note.txt", a.getUrl());
		assertEquals(Long.valueOf(23), a.getSize());
		assertEquals("Ann Tester", a.getCreator());
		assertNotNull(a.getCreateTime());
		// Extracted text comes first, followed by the file name.
		assertTrue(a.getAttachmentContent(), a.getAttachmentContent().matches("(?s)quarterly router report\\s*note\\.txt"));
		String docx = rows.get(1).getAttachmentContent();
		assertTrue(docx, docx.contains("switch firmware notes") && docx.endsWith("spec.docx"));
		// no file: the name alone is the content
		assertEquals("gone.pdf", rows.get(2).getAttachmentContent());
		// This looks like a PDF but has no body, so text extraction fails and the whole save
		// throws.
		write("broken.pdf", "%PDF-1.4 no body");
		try {
			service.saveAttachment("broken.pdf==" + t + "/broken.pdf==16-s-");
			fail("a file whose text can't be read must not be left out silently");
		} catch (ApplicationException e) {
			// Error messages carry a trailing newline.
			assertEquals("ERROR_ATTACHMENT_FAIL_READ\n", e.getMessage());
		}
	}

	public void testConfigPathsLieUnderTheClasspathRootWithoutRealPath() throws Exception {
		// a packed web application has no real path
		ServletActionContext.setServletContext(new MockServletContext() {
			@Override
			public String getRealPath(String path) {
				return null;
			}
		});
		// With no real path, both config paths fall back to the classpath root.
		String root = AppConfigUtils.class.getResource("/").getPath();
		assertEquals(root + "attachments/", AppConfigUtils.getInstance().getAttachmentPath());
		// the default "/upload/images" too, not the file system root
		assertEquals(root + "upload/images", AppConfigUtils.getInstance().getImagePath());
	}

	public void testSaveFindAndPage() throws Exception {
		String tag = dir.getName();
		// Saving b before a shows that the order comes from the sort, not from insertion.
		for (String n : new String[] { "b", "a" }) {
			AttachmentDTO dto = new AttachmentDTO();
			dto.setAttachmentName(tag + n);
			dto.setUrl(tag + "/" + n);
			dto.setSize(1L);
			service.save(dto);
		}
		AttachmentDTO q = new AttachmentDTO();
		// Both rows' names start with the tag, so this query matches exactly these two rows.
		q.setAttachmentName(tag);
		// Start 0, limit 1, descending gives b. totalSize still counts both rows.
		PageDTO page = service.findByPager(q, 0, 1, "attachmentName", "desc");
		assertEquals(2, page.getTotalSize());
		assertEquals(1, page.getData().size());
		AttachmentDTO b = (AttachmentDTO) page.getData().get(0);
		assertEquals(tag + "b", b.getAttachmentName());
		// createTime is a formatted string such as 2000-01-31 08:05:09.
		assertTrue(b.getCreateTime(), b.getCreateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Start 1 ascending lands on b as the second row.
		page = service.findByPager(q, 1, 1, "attachmentName", "asc");
		assertEquals(tag + "b", ((AttachmentDTO) page.getData().get(0)).getAttachmentName());
		assertEquals(tag + "/b", service.findAttachmentById(b.getAid()).getUrl());
	}

	public void testDownloadDeleteFileAndDeleteRows() throws Exception {
		String url = write("report.txt", "download me");
		Long aid = saveOne("report.txt", url);
		request.setParameter("downloadAttachmentId", aid.toString());
		// executeAction returns the response body, which here is the file content.
		assertEquals("download me", executeAction("/attachment_download"));
		assertTrue(response.getHeader("Content-Disposition").toString().contains("report.txt"));

		// A fresh mock request and response, so parameters and headers from the previous call do
		// not carry over.
		initServletMockObjects();
		request.setParameter("downloadAttachmentId", aid.toString());
		// attachment_delete removes only the file; the row stays until deleteAttachment, which
		// echoes the id.
		executeAction("/attachment_delete");
		assertFalse(new File(dir, "report.txt").exists());

		initServletMockObjects();
		request.setParameter("aid", aid.toString());
		assertEquals(aid.toString(), executeAction("/attachment_deleteAttachment"));
		assertNull(service.findAttachmentById(aid));

		// Two rows share one url whose file is already gone; the bulk delete still removes both
		// rows.
		Long[] ids = { saveOne("x", url), saveOne("y", url) };
		service.delete(ids);
		assertNull(service.findAttachmentById(ids[0]));
		assertNull(service.findAttachmentById(ids[1]));
	}

	public void testGetImageStream() throws Exception {
		Long aid = saveOne("logo.png", write("logo.png", "PNG bytes"));
		InputStream in = service.getImageStream(aid);
		assertEquals("PNG bytes", IOUtils.toString(in, "UTF-8"));
		in.close();
	}

	public void testRefusesUrlOutsideFolderAndMissingFile() throws Exception {
		File outside = new File(dir.getParentFile().getParentFile(), dir.getName() + ".txt");
		FileUtils.writeStringToFile(outside, "secret", "UTF-8");
		// A relative url that climbs out of the attachment folder.
		Long outsideId = saveOne("o", "../" + outside.getName());
		// the outside file's text is not extracted either
		assertEquals("o", service.findAttachmentById(outsideId).getAttachmentContent());
		assertRefused(outsideId);
		// A url inside the folder whose file is missing is refused the same way.
		assertRefused(saveOne("m", dir.getName() + "/missing.txt"));

		initServletMockObjects();
		request.setParameter("downloadAttachmentId", outsideId.toString());
		// Deleting through an outside url must leave that file in place.
		executeAction("/attachment_delete");
		assertTrue(outside.exists());
	}

	private void assertRefused(Long aid) throws Exception {
		initServletMockObjects();
		request.setParameter("downloadAttachmentId", aid.toString());
		try {
			// The download reports NOT_EXISTS, while the image stream below reports FAIL_READ for
			// the same row.
			getActionProxy("/attachment_download").execute();
			fail("download of " + aid);
		} catch (ApplicationException e) {
			assertEquals("ERROR_ATTACHMENT_NOT_EXISTS\n", e.getMessage());
		}
		try {
			service.getImageStream(aid).close();
			fail("image of " + aid);
		} catch (ApplicationException e) {
			assertEquals("ERROR_ATTACHMENT_FAIL_READ\n", e.getMessage());
		}
	}
}
