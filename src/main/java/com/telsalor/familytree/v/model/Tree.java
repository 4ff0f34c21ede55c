package com.telsalor.familytree.v.model;

/**
 * One member of a family tree reply: its id, its father's id, its name (Text_1) and its picture
 * name (Text_2).
 */
public class Tree {
    private int Id;
    private int Father;
    private String Text_1;
    private String Text_2;

    public int getId() {
        return Id;
    }

    public int getFather() {
        return Father;
    }

    public String getText_1() {
        return Text_1;
    }

    public String getText_2() {
        return Text_2;
    }

    /**
     * The name, which the tree screen shows when a node is tapped.
     */
    @Override
    public String toString() {
        return Text_1;
    }
}
