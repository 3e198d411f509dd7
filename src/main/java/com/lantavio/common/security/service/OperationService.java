/*
 * Keeps Operation rows and their links consistent within transactions. Adding and updating copy
 * the DTO onto the entity and resolve the function by code, and deleting first detaches the
 * operation from every role.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dao.IFunctionDAO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.dto.OperationDTO;
import com.lantavio.common.security.entity.Operation;
import com.lantavio.common.security.entity.Role;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class OperationService implements IOperationService {

	@Autowired
	private IOperationDAO operationDAO;

	@Autowired
	private IFunctionDAO functionDAO;

	@Autowired
	private IRoleDAO roleDAO;

	@Override
	@Transactional
	public void addOperation(OperationDTO dto) {
		Operation operation = new Operation();
		OperationDTO.dto2entity(dto, operation);
		// A code that matches no Function leaves the operation without one, and no error is
		// raised.
		operation.setFunction(functionDAO.findUniqueBy("resCode", dto.getFunctionResCode()));
		operationDAO.save(operation);
		// save assigns the generated id, which is copied back so the caller learns it.
		dto.setResNo(operation.getResNo());
	}

	@Override
	@Transactional
	public void upadteOperation(OperationDTO dto) {
		Operation operation = operationDAO.findById(dto.getResNo());
		OperationDTO.dto2entity(dto, operation);
		operation.setFunction(functionDAO.findUniqueBy("resCode", dto.getFunctionResCode()));
		operationDAO.merge(operation);
	}

	@Override
	@Transactional
	public void deleteOperation(Long resNo) {
		Operation operation = operationDAO.findById(resNo);
		// Every role is loaded and the operation removed from its set before the delete; Hibernate
		// flushes collection changes before entity deletions, so the join-table rows are gone
		// before the operation row.
		for (Role role : roleDAO.findAll()) {
			role.getResources().remove(operation);
		}
		operationDAO.delete(operation);
	}
}
