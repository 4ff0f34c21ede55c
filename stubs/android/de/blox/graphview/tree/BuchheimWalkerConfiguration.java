/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * the spacing of the tree layout, in pixels. Only the top-down orientation (1) is laid out.
 */
package de.blox.graphview.tree;

public class BuchheimWalkerConfiguration {

    private final int siblingSeparation;
    private final int levelSeparation;
    private final int subtreeSeparation;
    private final int orientation;

    private BuchheimWalkerConfiguration(Builder builder) {
        siblingSeparation = builder.siblingSeparation;
        levelSeparation = builder.levelSeparation;
        subtreeSeparation = builder.subtreeSeparation;
        orientation = builder.orientation;
    }

    public int getSiblingSeparation() {
        return siblingSeparation;
    }

    public int getLevelSeparation() {
        return levelSeparation;
    }

    public int getSubtreeSeparation() {
        return subtreeSeparation;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private int siblingSeparation = 100;
        private int levelSeparation = 100;
        private int subtreeSeparation = 100;
        private int orientation = 1;

        public Builder setSiblingSeparation(int siblingSeparation) {
            this.siblingSeparation = siblingSeparation;
            return this;
        }

        public Builder setLevelSeparation(int levelSeparation) {
            this.levelSeparation = levelSeparation;
            return this;
        }

        public Builder setSubtreeSeparation(int subtreeSeparation) {
            this.subtreeSeparation = subtreeSeparation;
            return this;
        }

        /**
         * Any value is kept as given for getOrientation, but BuchheimWalkerAlgorithm here never
         * reads it, unlike the library's tree layout, which uses it to choose the direction in
         * which the tree grows.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public BuchheimWalkerConfiguration build() {
            return new BuchheimWalkerConfiguration(this);
        }
    }
}
