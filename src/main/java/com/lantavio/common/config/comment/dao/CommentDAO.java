/*
 * Hibernate-backed DAO for Comment entities, inheriting all behaviour from the generic base.
 */
package com.lantavio.common.config.comment.dao;

import com.lantavio.common.config.comment.entity.Comment;
import com.lantavio.common.dao.BaseDAOImplHibernate;

public class CommentDAO extends BaseDAOImplHibernate<Comment> implements
		ICommentDAO {

}
