/*
 * Mutable holder for a page's index, id, name and file path, plus three integer mode constants
 * that nothing in this class reads.
 */
package us.zoom.contactscenter.pdf;

public class PdfPageInfo {

    /**
     * The values are not in declaration order: fill is 0, fit is 1 and normal is 2.
     */
    public static final int MODE_NORMAL = 2;
    public static final int MODE_FILL = 0;
    public static final int MODE_FIT = 1;

    public int index;
    public long id;
    public String name;
    public String path;

    public long getId() {
        return id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return index;
    }
}
