/*
 * Reads categories through a JdbcTemplate on the given DataSource and maps each row into
 * CategoryDTO.
 */
package com.obneria.article.library.service.impl;

import com.obneria.article.library.service.CategoryService;
import com.obneria.article.library.service.dto.CategoryDTO;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.util.List;

public class CategoryServiceImpl implements CategoryService {

	private final JdbcTemplate jdbcTemplate;

	public CategoryServiceImpl(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public List<CategoryDTO> getCategoriesByParentId(int parentId) {
		// Returns direct children only, ordered by id; a parent with no children gives an empty
		// list rather than null.
		return jdbcTemplate.query("SELECT id, parent_id, name FROM category WHERE parent_id = ? ORDER BY id",
				new BeanPropertyRowMapper<>(CategoryDTO.class), parentId);
	}
}
