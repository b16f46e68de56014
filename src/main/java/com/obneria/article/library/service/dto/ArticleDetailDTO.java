/*
 * Serializable Lombok bean for one article row with its content; ArticleServiceImpl fills it by
 * column-name mapping.
 */
package com.obneria.article.library.service.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ArticleDetailDTO implements Serializable {

	private static final long serialVersionUID = -7314608932560145276L;
	private Long id;
	private Integer categoryId;
	private String title;
	private String content;
	private Date publishTime;
}
