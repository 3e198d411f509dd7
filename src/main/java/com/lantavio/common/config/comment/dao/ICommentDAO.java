/*
 * Contract for Comment persistence, reusing the generic entity DAO operations unchanged.
 */
package com.lantavio.common.config.comment.dao;

import com.lantavio.common.config.comment.entity.Comment;
import com.lantavio.common.dao.IEntityDAO;

public interface ICommentDAO extends IEntityDAO<Comment> {

}
