/*
 * Mutable bean that ScanAdapter uses as one group: name is the title, summary the text shown after
 * it, selected the group checkbox, expanded the list state and items the children.
 */
package com.solderia.fboo.im.a.v;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the junk list: its title, size summary, selection and entries.
 */
public class Category {
    private String name;
    private boolean expanded;
    private String summary;
    private boolean selected;
    /**
     * Starts empty; setItems stores the given list itself, null included, and getItems returns
     * that same list, so edits made through it change the category.
     */
    private List<ItemEntry> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ItemEntry> getItems() {
        return items;
    }

    public void setItems(List<ItemEntry> items) {
        this.items = items;
    }
}
