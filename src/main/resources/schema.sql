CREATE TABLE IF NOT EXISTS category (id INT PRIMARY KEY, parent_id INT, name VARCHAR(64));
CREATE TABLE IF NOT EXISTS article (id BIGINT PRIMARY KEY, category_id INT, title VARCHAR(255), content TEXT,
	published BOOLEAN DEFAULT FALSE, approved BOOLEAN DEFAULT FALSE, publish_time DATETIME);
CREATE TABLE IF NOT EXISTS platform_news (platform_id BIGINT, news_id BIGINT, publish_time DATETIME,
	unshelved BOOLEAN DEFAULT FALSE, deleted BOOLEAN DEFAULT FALSE, canceled BOOLEAN DEFAULT FALSE,
	view_total BIGINT DEFAULT 0, like_total BIGINT DEFAULT 0, dislike_total BIGINT DEFAULT 0, repost_total BIGINT DEFAULT 0);
CREATE TABLE IF NOT EXISTS user_action (user_id BIGINT, article_id BIGINT, action VARCHAR(16), action_time DATETIME,
	read_progress FLOAT, read_duration BIGINT);
CREATE TABLE IF NOT EXISTS estimate (article_id BIGINT, user_id BIGINT, estimate_type TINYINT, estimate_time DATETIME);
CREATE TABLE IF NOT EXISTS repost (repost_id BIGINT AUTO_INCREMENT PRIMARY KEY, article_id BIGINT, user_id BIGINT,
	repost_target TINYINT, repost_time DATETIME);
