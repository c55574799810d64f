/*
 * Base for every grid entry: viewType picks the row layout, and spanSize says how many of the four
 * columns it takes, one by default.
 */
package com.special.picturerecovery.model;

/**
 * 网格条目基类
 */
public class FileType {
    public int viewType;
    public int spanSize = 1;
}
