/*
 * Lombok search request: optional keyword and category, with page defaulting to 1 and size to 10.
 */
package com.obneria.article.library.service.param;

import lombok.Data;

import java.io.Serializable;

@Data
public class ArticleSearchParam implements Serializable {

	private static final long serialVersionUID = 2961580471133328025L;
	private String keyword;
	private Integer categoryId;
	private Integer page = 1;
	private Integer size = 10;
}
