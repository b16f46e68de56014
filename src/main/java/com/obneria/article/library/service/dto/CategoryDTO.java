/*
 * Lombok bean for one category row, which CategoryServiceImpl fills from id, parent_id and name.
 */
package com.obneria.article.library.service.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class CategoryDTO implements Serializable {

	private static final long serialVersionUID = 5523841960271736614L;
	private Integer id;
	private Integer parentId;
	private String name;
}
