/*
 * Holds one repost record: the article, the user, a byte target code and the time of the repost.
 * It is a mutable, serializable value object with getters and setters. Two instances are equal
 * when all five fields match, with nulls matching nulls, and hashCode combines the same five
 * fields so equal objects hash alike.
 */
package com.obneria.article.library.service.dto.nkber;

import java.io.Serializable;
import java.util.Date;

public class NkberRepost implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written before a recompile readable; changing it
     * makes old serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3876300494310566225L;
    private Long repostId;

    private Long articleId;

    private Long userId;

    /**
     * Boxed, so it may be null; no code here gives meaning to its values.
     */
    private Byte repostTarget;

    private Date repostTime;

    public Long getRepostId() {
        return repostId;
    }

    public Long getArticleId() {
        return articleId;
    }

    public Long getUserId() {
        return userId;
    }

    public Byte getRepostTarget() {
        return repostTarget;
    }

    /**
     * Returns the stored Date itself, so a caller who mutates it changes this object, including
     * its equality and hash code.
     */
    public Date getRepostTime() {
        return repostTime;
    }

    public void setRepostId(Long repostId) {
        this.repostId = repostId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setRepostTarget(Byte repostTarget) {
        this.repostTarget = repostTarget;
    }

    public void setRepostTime(Date repostTime) {
        this.repostTime = repostTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NkberRepost)) return false;
        NkberRepost other = (NkberRepost) o;
        // A subclass that overrides canEqual can refuse to equal a plain NkberRepost, which keeps
        // equals symmetric both ways.
        if (!other.canEqual(this)) return false;
        Object this$repostId = getRepostId();
        Object other$repostId = other.getRepostId();
        // Null-safe check: two null ids count as equal, and a null never equals a non-null.
        if (this$repostId == null ? other$repostId != null : !this$repostId.equals(other$repostId)) return false;
        Object this$articleId = getArticleId();
        Object other$articleId = other.getArticleId();
        if (this$articleId == null ? other$articleId != null : !this$articleId.equals(other$articleId)) return false;
        Object this$userId = getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        Object this$repostTarget = getRepostTarget();
        Object other$repostTarget = other.getRepostTarget();
        if (this$repostTarget == null ? other$repostTarget != null : !this$repostTarget.equals(other$repostTarget))
            return false;
        Object this$repostTime = getRepostTime();
        Object other$repostTime = other.getRepostTime();
        if (this$repostTime == null ? other$repostTime != null : !this$repostTime.equals(other$repostTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof NkberRepost;
    }

    @Override
    public int hashCode() {
        // With every field null, each step multiplies by 59 and adds 43: 102, 6061, 357642,
        // 21100921, then 1244954382; real values can wrap past the int range without error.
        int PRIME = 59;
        int result = 1;
        Object $repostId = getRepostId();
        result = result * PRIME + ($repostId == null ? 43 : $repostId.hashCode());
        Object $articleId = getArticleId();
        result = result * PRIME + ($articleId == null ? 43 : $articleId.hashCode());
        Object $userId = getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $repostTarget = getRepostTarget();
        result = result * PRIME + ($repostTarget == null ? 43 : $repostTarget.hashCode());
        Object $repostTime = getRepostTime();
        result = result * PRIME + ($repostTime == null ? 43 : $repostTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The time prints through Date.toString, so its text depends on the default time zone.
        return "NkberRepost(repostId=" + getRepostId() + ", articleId=" + getArticleId() + ", userId=" + getUserId() + ", repostTarget=" + getRepostTarget() + ", repostTime=" + getRepostTime() + ")";
    }
}
