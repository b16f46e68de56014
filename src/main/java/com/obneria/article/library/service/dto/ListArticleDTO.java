/*
 * Article list entry without content; ArticleServiceImpl maps its search, recommendation and
 * collection rows into it.
 */
package com.obneria.article.library.service.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ListArticleDTO implements Serializable {

	private static final long serialVersionUID = 4186572331862407153L;
	private Long id;
	private Integer categoryId;
	private String title;
	private Date publishTime;
}
