/*
 * Serves the article library with SQL run through a JdbcTemplate built on the given DataSource.
 * Statements are assembled by concatenating shared fragments, and the article queries and every
 * insert pass through VISIBLE, so only published, approved articles are read or acted on. Rows map
 * by column name into DTOs. Each user action goes through record, which inserts only when the
 * target article is visible and returns whether a row was written.
 */
package com.obneria.article.library.service.impl;

import com.obneria.article.library.service.ArticleService;
import com.obneria.article.library.service.dto.ArticleDetailDTO;
import com.obneria.article.library.service.dto.ListArticleDTO;
import com.obneria.article.library.service.dto.UserArticleDTO;
import com.obneria.article.library.service.param.ArticleSearchParam;
import com.obneria.foundation.framework.model.web.PageResult;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.util.Date;
import java.util.List;

public class ArticleServiceImpl implements ArticleService {

	/**
	 * Ends in a WHERE clause so later fragments can append with AND; published and approved are
	 * tested directly as boolean columns.
	 */
	private static final String VISIBLE = " FROM article a WHERE a.published AND a.approved";
	private static final String LIST_COLUMNS = "SELECT a.id, a.category_id, a.title, a.publish_time";
	// 关键字、栏目为空时不限
	private static final String SEARCH = VISIBLE + " AND a.title LIKE CONCAT('%', COALESCE(?, ''), '%') AND a.category_id = COALESCE(?, a.category_id)";
	/**
	 * Newest first, with id breaking ties on equal publish_time so pages do not overlap; the LIMIT
	 * placeholder binds after all WHERE parameters.
	 */
	private static final String NEWEST = " ORDER BY a.publish_time DESC, a.id DESC LIMIT ?";
	/**
	 * OFFSET binds after LIMIT, so callers pass size and then (page - 1) * size; page 2 with size
	 * 1 gives LIMIT 1 OFFSET 1.
	 */
	private static final String PAGE = NEWEST + " OFFSET ?";
	/**
	 * IN is a membership test, so repeated collect rows for the same article still list it once.
	 */
	private static final String COLLECTED = " AND a.id IN (SELECT article_id FROM user_action WHERE user_id = ? AND action = 'collect')";
	/**
	 * Column order for record: value arguments bind in this order, and article_id is filled from
	 * the matched article row rather than from a parameter.
	 */
	private static final String USER_ACTION = "user_action (user_id, action, action_time, read_progress, read_duration, article_id)";
	private static final String ESTIMATE = "estimate (user_id, estimate_type, estimate_time, article_id)";
	/**
	 * Reused by every list query; it maps snake_case columns such as publish_time onto properties
	 * such as publishTime.
	 */
	private static final BeanPropertyRowMapper<ListArticleDTO> LIST_MAPPER = new BeanPropertyRowMapper<>(ListArticleDTO.class);
	private final JdbcTemplate jdbcTemplate;

	public ArticleServiceImpl(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public PageResult<ListArticleDTO> searchArticles(ArticleSearchParam searchParam) {
		// Count and page run as two queries with the same keyword and category; page and size are
		// unboxed, so the defaults in ArticleSearchParam (1 and 10) apply when a caller leaves
		// them unset.
		return new PageResult<>(searchArticleCount(searchParam), jdbcTemplate.query(LIST_COLUMNS + SEARCH + PAGE, LIST_MAPPER,
				searchParam.getKeyword(), searchParam.getCategoryId(), searchParam.getSize(), (searchParam.getPage() - 1) * searchParam.getSize()));
	}

	@Override
	public long searchArticleCount(ArticleSearchParam searchParam) {
		// A null keyword becomes '' and matches every title, and a null categoryId makes
		// category_id compare with itself.
		return jdbcTemplate.queryForObject("SELECT COUNT(*)" + SEARCH, Long.class, searchParam.getKeyword(), searchParam.getCategoryId());
	}

	@Override
	public ArticleDetailDTO get(Long id) {
		// An id that is missing or outside VISIBLE yields null rather than an exception; columns
		// in a.* without a matching property are left unmapped.
		return jdbcTemplate.query("SELECT a.*" + VISIBLE + " AND a.id = ?",
				new BeanPropertyRowMapper<>(ArticleDetailDTO.class), id).stream().findFirst().orElse(null);
	}

	@Override
	public ArticleDetailDTO get(Long articleId, Long userId) {
		// userId plays no part; the result equals get(articleId).
		return get(articleId);
	}

	@Override
	public UserArticleDTO getUserArticle(Long userId, Long articleId) {
		// Merges action names from three tables into one list: user_action gives its action text,
		// estimate types 1 and 2 become 'like' and 'dislike', and any repost row gives 'forward'.
		// UNION drops duplicates, and another estimate_type yields a null entry that matches no
		// flag.
		List<String> done = jdbcTemplate.queryForList("SELECT action FROM user_action WHERE user_id = ? AND article_id = ?"
				+ " UNION SELECT CASE estimate_type WHEN 1 THEN 'like' WHEN 2 THEN 'dislike' END FROM estimate WHERE user_id = ? AND article_id = ?"
				+ " UNION SELECT 'forward' FROM repost WHERE user_id = ? AND article_id = ?",
				String.class, userId, articleId, userId, articleId, userId, articleId);
		UserArticleDTO userArticle = new UserArticleDTO();
		// A hidden article gives a null article while the flags are still computed from the action
		// tables.
		userArticle.setArticle(get(articleId));
		userArticle.setHasViewed(done.contains("view"));
		userArticle.setHasRead(done.contains("read"));
		userArticle.setHasLiked(done.contains("like"));
		userArticle.setHasDisliked(done.contains("dislike"));
		userArticle.setHasCollected(done.contains("collect"));
		userArticle.setHasForwarded(done.contains("forward"));
		return userArticle;
	}

	@Override
	public PageResult<ListArticleDTO> recommendArticles(Long userId, Long articleId, Integer size) {
		// Same category as articleId, excluding it, newest first, at most size rows; the source
		// article itself need not be visible. For article 7 with size 10 this gives 2 then 1.
		// userId is not used.
		List<ListArticleDTO> list = jdbcTemplate.query(LIST_COLUMNS + VISIBLE
				+ " AND a.category_id = (SELECT category_id FROM article WHERE id = ?) AND a.id <> ?" + NEWEST,
				LIST_MAPPER, articleId, articleId, size);
		// Total is the number of returned rows, so it never exceeds size.
		return new PageResult<>(list.size(), list);
	}

	@Override
	public boolean forward(Long userId, Long articleId, Date time) {
		// Binds userId and time; article_id comes from the visible row that record selects.
		return record("repost (user_id, repost_time, article_id)", userId, time, articleId);
	}

	@Override
	public boolean like(Long userId, Long articleId, Date time) {
		// Estimate type 1 is what getUserArticle reads back as 'like'.
		return record(ESTIMATE, userId, 1, time, articleId);
	}

	@Override
	public boolean disLike(Long userId, Long articleId, Date time) {
		// Type 2 is read back as 'dislike'.
		return record(ESTIMATE, userId, 2, time, articleId);
	}

	@Override
	public boolean view(Long userId, Long articleId, Date time) {
		// read_progress and read_duration stay null for every action except read.
		return record(USER_ACTION, userId, "view", time, null, null, articleId);
	}

	@Override
	public boolean read(Long userId, Long articleId, Date time, Float readProgress, Long readDuration) {
		return record(USER_ACTION, userId, "read", time, readProgress, readDuration, articleId);
	}

	@Override
	public boolean collect(Long userId, Long articleId, Date time) {
		return record(USER_ACTION, userId, "collect", time, null, null, articleId);
	}

	@Override
	public PageResult<ListArticleDTO> getCollectedArticles(Long userId, Integer page) {
		// Pages are fixed at 10: page 3 gives LIMIT 10 OFFSET 20. userId binds COLLECTED's
		// placeholder, which precedes limit and offset.
		return new PageResult<>(jdbcTemplate.queryForObject("SELECT COUNT(*)" + VISIBLE + COLLECTED, Long.class, userId),
				jdbcTemplate.query(LIST_COLUMNS + VISIBLE + COLLECTED + PAGE, LIST_MAPPER, userId, 10, (page - 1) * 10));
	}

	// 文章可见时才插入；args 的最后一个是文章ID
	private boolean record(String into, Object... args) {
		// Emits one placeholder per value column, then a.id, from the visible article whose id is
		// the last argument; forward's three arguments give 'SELECT ?, ?, a.id ... AND a.id = ?'.
		// A hidden or missing article selects no row, so update returns 0 and this returns false.
		return jdbcTemplate.update("INSERT INTO " + into + " SELECT " + "?, ".repeat(args.length - 1) + "a.id" + VISIBLE + " AND a.id = ?", args) > 0;
	}
}
