/*
 * Manages a tree of EventCategory records. It saves, edits, moves, deep-copies and deletes nodes,
 * flattens subtrees in pre-order, renders them as nested tree-view DTOs, and moves them through
 * CSV. Nodes whose dataFlag is 99 are dropped, together with their whole subtree, from every
 * traversal except copying. Each category under the root whose categoryRoot is "Knowledge" gets a
 * permission operation coded "Knowledge_Category_<eventId>" under the "Knowledge_Category_View"
 * function: saving creates it and grants it to ROLE_SYSADMIN, updating renames it, removing
 * deletes it, and tree rendering creates any that are missing. The tree readers need a Struts
 * request whose session holds "loginUserName".
 */
package com.lantavio.common.config.category.service;

import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.config.category.dto.EventCategoryDTO;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.csv.CSVReader;
import com.lantavio.common.file.csv.CSVWriter;
import com.lantavio.common.security.dao.IFunctionDAO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.dto.OperationDTO;
import com.lantavio.common.security.entity.Function;
import com.lantavio.common.security.entity.Operation;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.service.IOperationService;
import com.lantavio.common.security.service.IUserInfoService;
import com.lantavio.common.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class EventCategoryService implements IEventCategoryService {
	
	@Autowired
	private IEventCategoryDAO categoryDAO;
	
	@Autowired
	private IOperationDAO operationDAO;
	
	@Autowired
	private IFunctionDAO functionDAO;
	
	@Autowired
	private IOperationService operationService;
	
	@Autowired
	private IUserInfoService userInfoService;
	
	@Autowired
	private IRoleDAO roleDAO;
	
	public static final Byte NORMAL = Byte.valueOf((byte) 0);
	
	/**
	 * BeanUtils.copyProperties takes the destination first, so this copies the DTO's readable
	 * properties onto the entity; reflection failures are rethrown unchecked as
	 * ApplicationException.
	 */
	private static void dto2entity(EventCategoryDTO dto, EventCategory entity) {
		try {
			BeanUtils.copyProperties(entity, dto);
		} catch (Exception ex) {
			throw new ApplicationException(ex);
		}
	}
	/**
	 * Mirror of dto2entity: here the DTO is the destination.
	 */
	private static void entity2dto(EventCategory entity, EventCategoryDTO dto) {
		try {
			BeanUtils.copyProperties(dto, entity);
		} catch (Exception ex) {
			throw new ApplicationException(ex);
		}
	}
	@Override
	@Transactional
	public void saveEventCategory(EventCategoryDTO ecDTO) {
		EventCategory ecEtity = new EventCategory();		
		dto2entity(ecDTO, ecEtity);
		if(ecDTO.getParentEventId()!=null){
			EventCategory parentTree = categoryDAO.findById(ecDTO.getParentEventId());	
			ecEtity.setParentEvent(parentTree);	
		}		
		// Saved before the operation is added so the generated eventId exists for the
		// "Knowledge_Category_<id>" code; the id is then written back so the caller's DTO
		// identifies the new row.
		categoryDAO.save(ecEtity);
		addCategoryOperation(ecEtity);
		ecDTO.setEventId(ecEtity.getEventId());
	}
	public void addCategoryFunction(){
		// Idempotent: the shared view function is created only while no function with this resCode
		// exists, and every category operation is attached to it by that code.
		Function function = functionDAO.findUniqueBy("resCode", "Knowledge_Category_View");
		if(function == null) {
			function = new Function();
			function.setResName("知识库分类查看权限");
			function.setResCode("Knowledge_Category_View");
			function.setResUrl("Knowledge_Category_View");
			functionDAO.save(function);
		}
	}
	public void addCategoryOperation(EventCategory entity){
		if(isKnowledgeCategory(entity)){
			addCategoryFunction();
			OperationDTO operationDTO = new OperationDTO();
			// For eventName "Docs" and id 42 this gives resName "Docs(42)" and resCode and resUrl
			// "Knowledge_Category_42".
			operationDTO.setResName(entity.getEventName()+"("+entity.getEventId()+")");
			operationDTO.setResCode("Knowledge_Category_"+entity.getEventId());
			operationDTO.setResUrl("Knowledge_Category_"+entity.getEventId());
			operationDTO.setFunctionResCode("Knowledge_Category_View");
			operationService.addOperation(operationDTO);
			// The operation is re-read by its code after adding so the system-admin role receives
			// the stored instance; if that role does not exist the grant is skipped.
			Role role = roleDAO.findUniqueBy("roleCode","ROLE_SYSADMIN");
			if(role!=null){
				role.getResources().add(operationDAO.findUniqueBy("resCode", "Knowledge_Category_"+entity.getEventId()));
				roleDAO.merge(role);
			}
		}
	}
	public void editCategoryOperation(EventCategory entity){
		if(isKnowledgeCategory(entity)){
			addCategoryFunction();
			Operation operation = operationDAO.findUniqueBy("resCode", "Knowledge_Category_"+entity.getEventId());
			// Only an existing operation is updated; a Knowledge category without one gets none
			// here. The name becomes the bare eventName, without the id suffix the add path
			// appends.
			if(operation!=null){//修改
					OperationDTO operationDTO = new OperationDTO();
					OperationDTO.entity2dto(operation, operationDTO);
					operationDTO.setResName(entity.getEventName());
					operationDTO.setResCode("Knowledge_Category_"+entity.getEventId());
					operationDTO.setResUrl("Knowledge_Category_"+entity.getEventId());
					operationDTO.setFunctionResCode("Knowledge_Category_View");
					operationService.upadteOperation(operationDTO);
				
			}
		}
	}
	/**
	 * Lookup goes by code rather than through the category, so this still works after the category
	 * row is gone; a missing operation is ignored.
	 */
	public void deletCateGoryOperation(Long eventId){
		Operation operation = operationDAO.findUniqueBy("resCode", "Knowledge_Category_"+eventId);
		if(operation!=null){
			operationService.deleteOperation(operation.getResNo());
		}
	}
	
	
	public boolean isKnowledgeCategory(EventCategory ec){
		List<EventCategory> categoryList  = new ArrayList<EventCategory>();
		// Membership is tested by flattening the whole Knowledge tree and using List.contains, so
		// it depends on EventCategory.equals and costs one full traversal per call; with no such
		// root the list stays empty and the answer is false.
		EventCategory knowledgeRoot = categoryDAO.findUniqueBy("categoryRoot", "Knowledge");
		this.cycleSubCategory(knowledgeRoot, categoryList);
		if(categoryList.contains(ec)){
			return true;
		}
		return false;
	}
	public void syncKnowledgeCategoryOperation(EventCategory ec){
		if(isKnowledgeCategory(ec)){
			Operation operation = operationDAO.findUniqueBy("resCode", "Knowledge_Category_"+ec.getEventId());
			if(operation==null){
				addCategoryOperation(ec);
			}
		}
	}
	
	@Override
	@Transactional
	public void syncKnowledgeCategorys() {
		// Every root returned for "Knowledge" is flattened, then only categories lacking an
		// operation get one, so rerunning this does not duplicate operations.
		List<EventCategory> knowledgeParents = categoryDAO.findTreeViews("Knowledge");
		List<EventCategory> allKnowledges = new ArrayList<EventCategory>();
		if(knowledgeParents!=null&&knowledgeParents.size()>0){
			for (EventCategory ec : knowledgeParents) {
				this.cycleSubCategory(ec, allKnowledges);
			}
		}
		if(allKnowledges!=null&&allKnowledges.size()>0){
			for (EventCategory ec : allKnowledges) {
				Operation operation = operationDAO.findUniqueBy("resCode", "Knowledge_Category_"+ec.getEventId());
				if(operation==null){
					addCategoryOperation(ec);
				}
			}
		}		
		
	}
	
	@Override
	@Transactional
	public List<CategoryTreeViewDTO> findEventCategorys(String categoryName,String flag) {	
		List<CategoryTreeViewDTO> listDTOs = new ArrayList<CategoryTreeViewDTO>();
		List<EventCategory> listEntity = categoryDAO.findTreeViews(categoryName);
		
		HttpSession session = ServletActionContext.getRequest().getSession();
		// A session without "loginUserName" makes toString throw, so this needs a logged-in Struts
		// request.
		String loginUserName = session.getAttribute("loginUserName").toString();
		// The returned ids are later matched against child eventIds; a null or empty answer leaves
		// the list empty.
		Long[] viewAbleCategorys = userInfoService.findResByLoginName(loginUserName, "Knowledge_Category_");
		List<Long> viewAbleCategorysList = new ArrayList<Long>();
		if(viewAbleCategorys!=null&&viewAbleCategorys.length>0){
			for (Long l : viewAbleCategorys) {
				viewAbleCategorysList.add(l);
			}
		}
		Boolean isAll = false;
		// Filtering applies only to the "Knowledge" root without the "dataDic" flag; any other
		// root, or that flag, shows all children. The roots in listEntity are converted
		// regardless, since only children are checked. categoryName must be non-null.
		if((flag!=null&&flag.equals("dataDic"))||!categoryName.equals("Knowledge")){
			isAll = true;
		}		
		
		for (EventCategory ec : listEntity) {	    
	    	CategoryTreeViewDTO ctDTO = new CategoryTreeViewDTO();	    	
	    	KnowledgeEntity2dto(ec, ctDTO,viewAbleCategorysList,isAll);	    	
	    	listDTOs.add(ctDTO);
	    }
		return listDTOs;
	}
	@Override
	@Transactional
	public CategoryTreeViewDTO findEventCategoryTree(String categoryName,String flag) {		
		EventCategory ec = categoryDAO.findEventCategoryTree(categoryName);
		
		HttpSession session = ServletActionContext.getRequest().getSession();
		String loginUserName = session.getAttribute("loginUserName").toString();
		Long[] viewAbleCategorys = userInfoService.findResByLoginName(loginUserName, "Knowledge_Category_");
		List<Long> viewAbleCategorysList = new ArrayList<Long>();
		if(viewAbleCategorys!=null&&viewAbleCategorys.length>0){
			for (Long l : viewAbleCategorys) {
				viewAbleCategorysList.add(l);
			}
		}
		Boolean isAll = false;
		if((flag!=null&&flag.equals("dataDic"))||!categoryName.equals("Knowledge")){
			isAll = true;
		}		
	    CategoryTreeViewDTO ctDTO = new CategoryTreeViewDTO();
		KnowledgeEntity2dto(ec, ctDTO,viewAbleCategorysList,isAll);
		// A root left with no visible children is marked "close", overriding an "open" set during
		// conversion when all its children were filtered out.
		if(ctDTO.getChildren().size()<1){
			ctDTO.setState("close");
		}
		return ctDTO;		
	}
	@Override
	@Transactional
	public EventCategoryDTO findEventCategoryById(long eventId) {
		// Returns an empty DTO rather than null for an unknown id; the parent's id and name are
		// set by hand because the bean copy only matches same-named properties.
		EventCategoryDTO ecDTO = new EventCategoryDTO();
		EventCategory entity = categoryDAO.findById(eventId);
		if(entity != null){
			entity2dto(entity, ecDTO);
			if(entity.getParentEvent()!= null){
				EventCategory parentTree = entity.getParentEvent();
				ecDTO.setParentEventId(parentTree.getEventId());
				ecDTO.setParentEventName(parentTree.getEventName());
			}
		}
		return ecDTO;
	}
	@Override
	@Transactional
	public void mergeEventCategory(EventCategoryDTO ecDTO) {
		EventCategory entity = categoryDAO.findById(ecDTO.getEventId());
		// Null fields mean leave unchanged, so a parent can be set here but never cleared.
		if(ecDTO.getEventName()!=null){
			entity.setEventName(ecDTO.getEventName());
		}
		if(ecDTO.getEventDescription()!=null){
			entity.setEventDescription(ecDTO.getEventDescription());
		}
		if(ecDTO.getParentEventId()!=null){
			EventCategory parentTree = categoryDAO.findById(ecDTO.getParentEventId());
			entity.setParentEvent(parentTree);
		}
		categoryDAO.merge(entity);
	}
	@Override
	@Transactional
	public void updateEventCategory(EventCategoryDTO ec) {
		// Same partial update as mergeEventCategory plus categoryCodeRule, but with no merge call;
		// the operation is then renamed from the edited entity.
		EventCategory entity = categoryDAO.findById(ec.getEventId());
		if(ec.getEventId()!=null){
			entity.setEventId(ec.getEventId());
		}
		if(ec.getEventName()!=null){
			entity.setEventName(ec.getEventName());
		}
		if(ec.getEventDescription()!=null){
			entity.setEventDescription(ec.getEventDescription());
		}
		if(ec.getParentEventId()!=null){
			EventCategory parentTree = categoryDAO.findById(ec.getParentEventId());
			entity.setParentEvent(parentTree);
		}
		if(ec.getCategoryCodeRule()!=null){
			entity.setCategoryCodeRule(ec.getCategoryCodeRule());
		}
		this.editCategoryOperation(entity);
	}
	@Override
	@Transactional
	public void removeEventCategory(Long treeId) {
		// The category is deleted first; its operation is found afterwards by the id alone.
		categoryDAO.delete(categoryDAO.findById(treeId));
		this.deletCateGoryOperation(treeId);
	}
	@Override
	@Transactional
	public void changeParent(EventCategoryDTO ec) {
		// Only this node's parent link changes; its descendants move with it through their own
		// links to it.
		EventCategory entity = categoryDAO.findById(ec.getEventId());
		EventCategory parent = categoryDAO.findById(ec.getParentEventId());
		entity.setParentEvent(parent);
		categoryDAO.merge(entity);
	}
	@Override
	@Transactional
	public EventCategoryDTO copyCategory(EventCategoryDTO ec) {
		EventCategory parent = categoryDAO.findById(ec.getParentEventId());
		EventCategory entity = categoryDAO.findById(ec.getEventId());
		// The copy takes only name and description, so categoryRoot, categoryCodeRule and any
		// Knowledge operation are not carried over. It is saved before recursing so each copied
		// child points at a persisted parent.
		EventCategory copy = new EventCategory();
		copy.setEventName(entity.getEventName());
		copy.setEventDescription(entity.getEventDescription());
		copy.setParentEvent(parent);
		categoryDAO.save(copy);
		//递归			
		this.setChildren(copy, entity);
		
		EventCategoryDTO dto = new  EventCategoryDTO();
		this.entity2dto(copy, dto);
		return dto;
	}
    @Transactional
	public void setChildren(EventCategory parent, EventCategory children){		
		// Copies every child, including those flagged 99 that the traversals skip; recursion depth
		// equals the depth of the source subtree.
		if(children.getParentChildren()!=null&&children.getParentChildren().size()>0){			
			for (EventCategory ec : children.getParentChildren()) {
				EventCategory newChildren = new EventCategory();
				newChildren.setEventName(ec.getEventName());
				newChildren.setEventDescription(ec.getEventDescription());
				newChildren.setParentEvent(parent);
				categoryDAO.save(newChildren);
				this.setChildren(newChildren, ec);
			}
		}
	}
	
	@Override
	@Transactional
	public List<EventCategory> findEventCategory(String categoryName) {
		List<EventCategory> eventCategoryList  = new ArrayList<EventCategory>();
		List<EventCategory> eventCategory = categoryDAO.findTreeViews(categoryName);
		for (EventCategory ec : eventCategory) {
			cycleSubCategory(ec, eventCategoryList);
		}
		return eventCategoryList;
	}  

	/**
	 * Pre-order walk: a node is added before its children, so parents always precede their
	 * descendants. A node flagged 99 is skipped with its whole subtree, and a null node adds
	 * nothing.
	 */
	public void cycleSubCategory(EventCategory entity,List<EventCategory> eventCategoryList){
		if(entity!=null&&entity.getDataFlag().byteValue() != 99){
			try{
				eventCategoryList.add(entity);
		        if(!entity.getParentChildren().isEmpty()) {
		        	for(EventCategory ecy : entity.getParentChildren()) {
		            cycleSubCategory(ecy,eventCategoryList);    
		        	}	        	
		        } 
			}catch(Exception ex)
			{
				throw new ApplicationException("Exception caused while converting Entity into DTO: " + ex.getMessage(), ex);
			}    
		}    
	}
	@Override
	@Transactional
	public InputStream exportEventCategory(String categoryName) {
		// The whole CSV is built in memory and returned as UTF-8 bytes.
		StringWriter sw = new StringWriter();
		CSVWriter csvw = new CSVWriter(sw);
		List<String[]> data = new ArrayList<String[]>();
		data.add(new String[] { "ID", "CategoryName", "Description", "Parent","CategoryRoot" });		
		
		// Rows follow pre-order, so a parent's row comes before its children's; the Parent column
		// holds the parent's id and is empty for a root.
		List<EventCategory> listEntity = findEventCategory(categoryName);		
		if(listEntity!=null&&listEntity.size()>0){
			for (EventCategory item : listEntity) {	
				String parent = "";
				if(item.getParentEvent()!=null){
					parent = item.getParentEvent().getEventId().toString();
				}
				data.add(new String[] { item.getEventId().toString(), item.getEventName(), item.getEventDescription(), parent,item.getCategoryRoot()});
			}
		}
		csvw.writeAll(data);
		ByteArrayInputStream stream = new ByteArrayInputStream(sw.getBuffer()
				.toString().getBytes(StandardCharsets.UTF_8));
		return stream;
	}
	@SuppressWarnings("resource")
	@Override
	@Transactional
	public String importEventCategory(File importFile) {
			
		int insert = 0;
		int update = 0;
		int total = 0;
		int failure = 0;		
	
		try {			
			Reader rd = new InputStreamReader(new FileInputStream(importFile),
					"UTF-8");
			CSVReader reader = new CSVReader(rd);
			String line[] = null;
			try {
				// Only a first row whose first cell is "ID" is treated as the header; such a row
				// later in the file is parsed as data.
				while ((line = reader.readNext()) != null) {
					// 导出文件的第一行是表头
					if (total == 0 && "ID".equals(line[0])) {
						continue;
					}
					EventCategory eventCategory = new EventCategory();
					// An empty ID leaves the id unset; otherwise the given id is used as is.
					if(!line[0].toString().equals("")){
						eventCategory.setEventId(Long.parseLong(line[0].toString()));
					}
					eventCategory.setEventName(line[1].toString());
					eventCategory.setEventDescription(line[2].toString());
					// The parent is resolved by id at this row, which suits files from the export,
					// where parents precede their children.
					if (line[3] != null && !line[3].equals("")) {
						eventCategory.setParentEvent(categoryDAO
								.findById(Long.parseLong(line[3].toString())));
					}
					eventCategory.setCategoryRoot(line[4].toString());
					categoryDAO.save(eventCategory);

					// Every stored row counts as an insert, and update and failure stay zero, so a
					// header plus three rows yields "Total:3,Insert:3,Update:0,Failure:0".
					insert++;

					total++;
				}
			} catch (Exception e) {
				// Any parse or save error stops the rest of the file; it is wrapped here, the
				// reader is closed, and the outer catch wraps it again.
				throw new ApplicationException("ERROR_CSV_FILE_NOT_EXISTS\n"
						+ e, e);
			} finally {
				rd.close();
			}
		} catch (Exception ex) {
			throw new ApplicationException("ERROR_CSV_FILE_IO\n" + ex, ex);
		}
	
		return "Total:" + total + ",Insert:" + insert + ",Update:" + update
				+ ",Failure:" + failure;
	}
	
	public void KnowledgeEntity2dto(EventCategory entity, CategoryTreeViewDTO dto,List<Long> viewAbleIds,Boolean isAll){		
		// A node flagged 99 leaves its DTO unfilled, yet callers still add that empty DTO to their
		// lists.
		if(entity.getDataFlag().byteValue() != 99){
			// Marked "open" only when categoryRoot has text and the node has children, counted
			// before visibility filtering.
			if(StringUtils.hasText(entity.getCategoryRoot())&&entity.getParentChildren().size()>0){
				dto.setState("open");
			}
			
			try{
				dto.setData(entity.getEventName());
				dto.getAttr().put("id", ""+entity.getEventId());
				dto.getAttr().put("cname", entity.getEventName());
				dto.getAttr().put("description", entity.getEventDescription());
				dto.getAttr().put("categoryCodeRule", entity.getCategoryCodeRule());
				// Creates this node's permission operation if it is missing, so reading the tree
				// can write operations, functions and role grants.
				syncKnowledgeCategoryOperation(entity);
				List<EventCategory> eventCategoryList  = entity.getParentChildren();
				if(!eventCategoryList.isEmpty()) 
		        {		        	
		        	for(EventCategory ecy : eventCategoryList) {	
		        		// A child is rendered, and its own subtree filtered the same way, only
		        		// when its id is viewable or isAll is set; a hidden child hides its whole
		        		// subtree.
		        		if(ecy!=null&&(viewAbleIds.contains(ecy.getEventId())||isAll)){
			        			CategoryTreeViewDTO ctDTO = new CategoryTreeViewDTO();
								KnowledgeEntity2dto(ecy, ctDTO,viewAbleIds,isAll);
								dto.getChildren().add(ctDTO);
		        		}
		            }
		        }
			}catch(Exception ex)
			{
				throw new ApplicationException("Exception caused while converting Entity into DTO: " + ex.getMessage());
			}
		}
	}
	
	@Override
	@Transactional
	public List<EventCategoryDTO> findSubCategorys(Long eventId) {
		EventCategory entity = categoryDAO.findById(eventId);
		List<EventCategory> eventCategoryList  = new ArrayList<EventCategory>();
		// The starting node is flattened with its descendants and then excluded by equals. The
		// result is null for an unknown id or a node flagged 99, and an empty list for a node
		// without descendants.
		this.cycleSubCategory(entity, eventCategoryList);
		if(eventCategoryList!=null&&eventCategoryList.size()>0){
			List<EventCategoryDTO> dtos = new ArrayList<EventCategoryDTO>(eventCategoryList.size());
			for (EventCategory ct : eventCategoryList) {
				if(!entity.equals(ct)){
					EventCategoryDTO dto = new EventCategoryDTO();
					EventCategoryDTO.entity2dto(ct, dto);
					dtos.add(dto);
				}
			}
			return dtos;
		}else{
			return null;
		}		
	}
	
	
	
	
}
