/*
 * A plain holder of a song's metadata and file location, all kept as strings, with one getter and
 * setter per field. It does no checks and sets no defaults, so every field starts null until it is
 * set.
 */
package com.wangjing.dbhelper.model;

/**
 * A song on the device, as the local music scanner reads it.
 */
public class SongEntity {
    private String fileName;
    private String title;
    /**
     * Kept as text; nothing here fixes its unit or format.
     */
    private String duration;
    private String singer;
    private String album;
    private String year;
    private String type;
    /**
     * The full path, kept apart from fileName; nothing here keeps the two consistent.
     */
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
