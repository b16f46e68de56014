/*
 * Defines a lookup that returns the child categories of a given parent category ID.
 */
package com.obneria.article.library.service;

import com.obneria.article.library.service.dto.CategoryDTO;

import java.util.List;

public interface CategoryService {
	

    /**
     * 根据父级栏目ID，获取栏目列表
     * @param parentId
     * @return
     */
    List<CategoryDTO> getCategoriesByParentId(int parentId);
}
