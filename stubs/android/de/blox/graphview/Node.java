/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * a node of a Graph, holding the adapter's data and the place and size the layout gives it.
 */
package de.blox.graphview;

public class Node {

    private final Object data;
    private int x, y, width, height;

    public Node(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
