/*
 * Holds one grid cell's position, span, size and text as public fields, with same-named accessors
 * that return them as stored. Label and description are fixed once built; the other fields may be
 * reassigned.
 */
package ellatix;

public class GridCell {

    public int id;
    public int row;
    public int column;
    public final String label;
    public final String description;
    public int span;
    public int size;

    public GridCell(int ID, int row, int column, int span, int size, String label, String description) {
        this.id = ID;
        this.row = row;
        this.column = column;
        this.span = span;
        this.size = size;
        this.label = label;
        this.description = description;
    }

    /**
     * Leaves span and size at zero and sets both texts to the empty string.
     */
    public GridCell(int ID, int row, int column) {
        this.id = ID;
        this.row = row;
        this.column = column;
        this.label = this.description = "";
    }

    /**
     * Leaves id and row at zero.
     */
    public GridCell(int column, int span, int size, String label, String description) {
        this.column = column;
        this.span = span;
        this.size = size;
        this.label = label;
        this.description = description;
    }

    public int span() {
        return span;
    }

    public int column() {
        return column;
    }

    public int size() {
        return size;
    }

    public int row() {
        return row;
    }

    public String description() {
        return description;
    }

    public String label() {
        return label;
    }
    public int id() {
        return id;
    }
}
