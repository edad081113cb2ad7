/*
 * Carries one matched sentence from a classical poem or prose search, split into the text before
 * the match, the match itself and the text after, together with the work's title and author; both
 * constructors only assign fields.
 */
package com.welderex.ciku;

public class AppHdbGuShiWenSlice {
    public int uwid;
    //搜索内容在本句中的起始位置
    public int highlightStart;
    //搜索内容在本句中的结束位置
    public int highlightEnd;
    //KeyLength
    public int klen;
    //本句所属古诗文的名称
    public String title;
    //本句前半段
    public String startStr;
    //搜索到的中间关键字
    public String highlightStr;
    //本句后半段
    public String endStr;
    //本句
    public String wordstr;
    //古诗文的作者
    public String author;
    /**
     * Extra bytes kept exactly as passed in; toString decodes them as text with the platform
     * charset.
     */
    public byte[] data;// 额外

    /**
     * Argument order differs from field order: author is the sixth argument, right after title, so
     * callers must not pass it after wordstr.
     */
    public AppHdbGuShiWenSlice(int uwid, int highlightStart, int highlightEnd, int klen,
                               String title, String author, String startStr,
                               String highlightStr, String endStr, String wordstr, byte[] data) {
        this.uwid = uwid;
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
        this.klen = klen;
        this.title = title;
        this.startStr = startStr;
        this.highlightStr = highlightStr;
        this.endStr = endStr;
        this.wordstr = wordstr;
        this.author = author;
        this.data = data;
    }

    /**
     * Leaves every string and data null and every int at 0.
     */
    public AppHdbGuShiWenSlice() {
    }

    @Override
    public String toString() {
        // new String(data) would throw NullPointerException when data is null, as it is after the
        // no-argument constructor, so that case prints null.
        return "AppHdbGuShiWenSlice{" +
                "uwid=" + uwid +
                ", highlightStart=" + highlightStart +
                ", highlightEnd=" + highlightEnd +
                ", klen=" + klen +
                ", title='" + title + '\'' +
                ", startStr='" + startStr + '\'' +
                ", highlightStr='" + highlightStr + '\'' +
                ", endStr='" + endStr + '\'' +
                ", wordstr='" + wordstr + '\'' +
                ", author='" + author + '\'' +
                ", data=" + (data == null ? "null" : new String(data)) +
                '}';
    }
}
