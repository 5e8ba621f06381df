/*
 * A plain holder pairing the displayed title with the raw-resource name handed to RingtoneSetter;
 * both fields are null until set.
 */
package model;

/**
 * One song of the catalogue: the title that is shown and the name of its raw resource.
 */
public class SongItem {

    private String title;
    private String fileName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
