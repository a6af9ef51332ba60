/*
 * Serializable record of one word rule for a site: the word, its replacement and a type string,
 * with whitespace trimmed on set.
 */
package cn.melrario.redcloud.common.model.comment;

import java.io.Serializable;

public class SensitiveWordsInsiteDto  implements Serializable{

    private Integer siteId;

    private String word;

    private String replaceWord;

    private String type;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getWord() {
        return word;
    }

    /**
     * Trimming on set means a padded value such as ' foo ' is stored as 'foo'; null is kept as
     * null, replaceWord below does the same, and type is stored untouched.
     */
    public void setWord(String word) {
        this.word = word == null ? null : word.trim();
    }

    public String getReplaceWord() {
        return replaceWord;
    }

    public void setReplaceWord(String replaceWord) {
        this.replaceWord = replaceWord == null ? null : replaceWord.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
