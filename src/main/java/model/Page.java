/*
 * A plain mutable holder for one page's text, null until it is set.
 */
package model;

/**
 * The text of one page of the pager.
 */
public class Page {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
