/*
 * Plain data holder for one database row; it is a separate class from the grid's model FileRecord.
 */
package com.special.picturerecovery.database;

/**
 * 监控文件记录（数据库行）
 */
public class FileRecord {
    public String path;
    public long time;
    public int type;
    public int status;
    public int priority;
}
