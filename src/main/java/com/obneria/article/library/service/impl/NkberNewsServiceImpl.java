/*
 * Serves news per platform by joining article with platform_news, which holds publish time,
 * counters and shelving flags. SQL is assembled from fragments: VISIBLE picks one platform and
 * drops unshelved, deleted or canceled rows, and each feed adds category, date or id-cursor
 * conditions before NEWEST. news returns plain items, while fetch also computes whether the user
 * read each item today. Counter updates go through addTotal, and its success gates the matching
 * insert.
 */
package com.obneria.article.library.service.impl;

import com.obneria.article.library.service.NkberNewsService;
import com.obneria.article.library.service.dto.nkber.NkberEstimateDTO;
import com.obneria.article.library.service.dto.nkber.NkberFetchNewsDTO;
import com.obneria.article.library.service.dto.nkber.NkberNewsDTO;
import com.obneria.article.library.service.dto.nkber.NkberRepost;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import javax.sql.DataSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class NkberNewsServiceImpl implements NkberNewsService {

	/** 房产栏目ID */
	private static final int BUILDING_CATEGORY_ID = 3;
	/**
	 * Platform used by every method that takes no platformId argument.
	 */
	private static final long DEFAULT_PLATFORM_ID = 1L;
	/**
	 * addTotal reuses this, so hidden rows never get counter updates.
	 */
	private static final String SHOWN = " AND NOT (unshelved OR deleted OR canceled)";
	/**
	 * p.* supplies publish_time and the totals; platform_news columns without a matching property
	 * are left unmapped.
	 */
	private static final String NEWS_COLUMNS = "SELECT a.id, a.category_id, a.title, a.content, p.*";
	/**
	 * Its placeholder is the first bound argument in fetch; a null user id matches no row, so
	 * today_read is false.
	 */
	private static final String TODAY_READ = ", EXISTS (SELECT 1 FROM user_action WHERE article_id = a.id AND user_id = ? AND action = 'read' AND action_time >= CURRENT_DATE) AS today_read";
	private static final String VISIBLE = " FROM article a JOIN platform_news p ON p.news_id = a.id WHERE p.platform_id = ?" + SHOWN;
	private static final String IN_CATEGORY = " AND a.category_id = ?";
	/**
	 * CURRENT_DATE is the start of today on the database's clock.
	 */
	private static final String TODAY = " AND p.publish_time >= CURRENT_DATE";
	/**
	 * Callers bind below(newsId) here so a zero cursor means no bound.
	 */
	private static final String BELOW = " AND a.id < ?";
	/**
	 * Newest here means highest id, not latest publish time.
	 */
	private static final String NEWEST = " ORDER BY a.id DESC LIMIT ?";
	/**
	 * Ties on view_total fall back to the higher id.
	 */
	private static final String MOST_VIEWED = " ORDER BY p.view_total DESC, a.id DESC LIMIT ?";
	private static final RowMapper<NkberNewsDTO> NEWS_MAPPER = new BeanPropertyRowMapper<>(NkberNewsDTO.class);
	/**
	 * Reuses NEWS_MAPPER for the news columns and adds the today_read column.
	 */
	private static final RowMapper<NkberFetchNewsDTO> FETCH_MAPPER = (rs, rowNum) -> {
		NkberFetchNewsDTO fetchNews = new NkberFetchNewsDTO();
		fetchNews.setNews(NEWS_MAPPER.mapRow(rs, rowNum));
		fetchNews.setTodayRead(rs.getBoolean("today_read"));
		return fetchNews;
	};
	private final JdbcTemplate jdbcTemplate;

	public NkberNewsServiceImpl(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public List<NkberNewsDTO> getTop3BuildingNewsForCarousel(int num) {
		// Category 3 on the default platform ranked by views; num sets how many rows come back.
		return news(IN_CATEGORY + MOST_VIEWED, DEFAULT_PLATFORM_ID, BUILDING_CATEGORY_ID, num);
	}

	@Override
	public List<NkberFetchNewsDTO> getNewsByCategoryId(int catId, Long userId, long platformId, Date curTime, long newsId, Integer size, List<Long> lastResultIds) {
		// Order must match the placeholders: TODAY_READ's user, platform, category, publish_time
		// cutoff, id cursor, each excluded id, then the limit.
		List<Object> args = new ArrayList<>(Arrays.asList(userId, platformId, catId, curTime, below(newsId)));
		args.addAll(lastResultIds);
		args.add(size);
		// The leading 0 keeps NOT IN valid when lastResultIds is empty; two ids give 'NOT IN (0,
		// ?, ?)'.
		return fetch(" AND p.publish_time <= ?" + BELOW + " AND a.id NOT IN (0" + ", ?".repeat(lastResultIds.size()) + ")", args.toArray());
	}

	@Override
	public List<NkberFetchNewsDTO> getTodayNewestNewsListByCategoryId(int catId, Long userId, long platformId, long value) {
		// value is the row limit; there is no id cursor.
		return fetch(TODAY, userId, platformId, catId, value);
	}

	@Override
	public List<NkberFetchNewsDTO> getNewestNewsListByCategoryId(int catId, long platformId, long newsId, long value) {
		// A null user makes today_read false for every row.
		return fetch(BELOW, null, platformId, catId, below(newsId), value);
	}

	@Override
	public NkberNewsDTO getNewsById(long newsId, long userId) {
		// userId is unused; only the default platform is checked, so an item shown only elsewhere
		// yields null.
		return news(" AND a.id = ?", DEFAULT_PLATFORM_ID, newsId).stream().findFirst().orElse(null);
	}

	@Override
	public NkberEstimateDTO getEstimateByUserIdAndNewsId(long userId, long newsId) {
		// The newest estimate wins, and visibility is not checked.
		return jdbcTemplate.query("SELECT * FROM estimate WHERE user_id = ? AND article_id = ? ORDER BY estimate_time DESC LIMIT 1",
				new BeanPropertyRowMapper<>(NkberEstimateDTO.class), userId, newsId).stream().findFirst().orElse(null);
	}

	@Override
	public List<NkberNewsDTO> recommendNews(long newsId, long userId, long num) {
		// userId is unused; the given item is excluded and higher ids come first.
		return news(" AND a.category_id = (SELECT category_id FROM article WHERE id = ?) AND a.id <> ?" + NEWEST, DEFAULT_PLATFORM_ID, newsId, newsId, num);
	}

	@Override
	public boolean share(NkberRepost repost, long userId) {
		// The counter runs first, so an item not shown on the default platform gets no repost row.
		return addTotal("repost_total", repost.getArticleId(), DEFAULT_PLATFORM_ID)
				&& jdbcTemplate.update("INSERT INTO repost (article_id, user_id, repost_target, repost_time) VALUES (?, ?, ?, ?)",
						repost.getArticleId(), userId, repost.getRepostTarget(), repost.getRepostTime()) > 0;
	}

	@Override
	public boolean like(NkberEstimateDTO estimate, long userId) {
		// Type 1 bumps like_total and any other type bumps dislike_total.
		return addTotal(estimate.getEstimateType() == 1 ? "like_total" : "dislike_total", estimate.getArticleId(), DEFAULT_PLATFORM_ID)
				&& jdbcTemplate.update("INSERT INTO estimate (article_id, user_id, estimate_type, estimate_time) VALUES (?, ?, ?, ?)",
						estimate.getArticleId(), userId, estimate.getEstimateType(), estimate.getEstimateTime()) > 0;
	}

	@Override
	public boolean view(long userId, long newsId, long platformId) {
		// Counts on the given platform, then stores a view stamped with the current time; nothing
		// is inserted if the item is not shown there.
		return addTotal("view_total", newsId, platformId) && addAction(userId, newsId, "view", new Date(), null, null);
	}

	@Override
	public boolean read(long userId, long newsId, Date date, float progress, long duration) {
		// Visibility is checked on the default platform only, and reads change no counter.
		return getNewsById(newsId, userId) != null && addAction(userId, newsId, "read", date, progress, duration);
	}

	@Override
	public List<NkberNewsDTO> getTop3FinanceDryNews(long categoryId, long userId, long newsId, long num) {
		// Same category ranked by views with newsId excluded; userId is unused.
		return news(IN_CATEGORY + " AND a.id <> ?" + MOST_VIEWED, DEFAULT_PLATFORM_ID, categoryId, newsId, num);
	}

	@Override
	public List<NkberFetchNewsDTO> getTodayNewestNewsListByCategoryIdNew(int categoryId, long userId, long newsId, long size) {
		// Today's items below the cursor; newsId 0 removes the cursor.
		return fetch(TODAY + BELOW, userId, DEFAULT_PLATFORM_ID, categoryId, below(newsId), size);
	}

	@Override
	public List<NkberFetchNewsDTO> getTodayNewestNewsByCategoryId(int catId, long platformId, long value) {
		// A null user leaves today_read false.
		return fetch(TODAY, null, platformId, catId, value);
	}

	@Override
	public Long getTodayTotalNewsQuantity(int categoryId, long userId, long newsId) {
		// Counts without a limit, using the same today and cursor filters as the list above.
		return jdbcTemplate.queryForObject("SELECT COUNT(*)" + VISIBLE + IN_CATEGORY + TODAY + BELOW, Long.class, DEFAULT_PLATFORM_ID, categoryId, below(newsId));
	}

	@Override
	public List<NkberFetchNewsDTO> getNewestNewsListByCategoryIdNew(int categoryId, long userId, long newsId, long size) {
		// Items published before today, the complement of the TODAY feeds.
		return fetch(" AND p.publish_time < CURRENT_DATE" + BELOW, userId, DEFAULT_PLATFORM_ID, categoryId, below(newsId), size);
	}

	@Override
	public List<NkberFetchNewsDTO> getNewsListAboveGivenNewsId(long categoryId, int cid, long newsId, long userId, long size) {
		// newsId binds directly, without below, and cid is unused. Since rows come highest id
		// first, a small size keeps the highest ids, not those nearest newsId.
		return fetch(" AND a.id > ?", userId, DEFAULT_PLATFORM_ID, categoryId, newsId, size);
	}

	@Override
	public List<NkberFetchNewsDTO> getNewsListInRange(long userId, int cid, long newsId, long platformId, long value) {
		// cid is the category here and platformId is honoured.
		return fetch(BELOW, userId, platformId, cid, below(newsId), value);
	}

	@Override
	public List<NkberFetchNewsDTO> getNewsListBelowGivenNewsId(long categoryId, int cid, long newsId, long userId, long size) {
		// categoryId filters; cid is unused.
		return fetch(BELOW, userId, DEFAULT_PLATFORM_ID, categoryId, below(newsId), size);
	}

	// newsId 游标为 0 或更小时表示不限
	private static long below(long newsId) {
		// below(7) keeps ids 1 to 6; below(0) binds Long.MAX_VALUE.
		return newsId > 0 ? newsId : Long.MAX_VALUE;
	}

	private List<NkberNewsDTO> news(String condition, Object... args) {
		// args bind the platform first, then the condition's placeholders.
		return jdbcTemplate.query(NEWS_COLUMNS + VISIBLE + condition, NEWS_MAPPER, args);
	}

	// args：用户ID、平台ID、栏目ID、condition 的参数、条数
	private List<NkberFetchNewsDTO> fetch(String condition, Object... args) {
		// TODAY_READ sits in the select list, so its user placeholder binds before the platform.
		return jdbcTemplate.query(NEWS_COLUMNS + TODAY_READ + VISIBLE + IN_CATEGORY + condition + NEWEST, FETCH_MAPPER, args);
	}

	private boolean addTotal(String total, long newsId, long platformId) {
		// total is concatenated into the statement, so callers pass one of the fixed counter
		// column names; returns false when no shown row exists for that platform.
		return jdbcTemplate.update("UPDATE platform_news SET " + total + " = " + total + " + 1 WHERE news_id = ? AND platform_id = ?" + SHOWN, newsId, platformId) > 0;
	}

	private boolean addAction(long userId, long newsId, String action, Date time, Float progress, Long duration) {
		// No visibility check happens here; callers check first.
		return jdbcTemplate.update("INSERT INTO user_action (user_id, article_id, action, action_time, read_progress, read_duration) VALUES (?, ?, ?, ?, ?, ?)",
				userId, newsId, action, time, progress, duration) > 0;
	}
}
