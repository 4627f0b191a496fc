/*
 * A holder that SimilarGroupUtil fills through the package-private set, which replaces all three
 * values at once. The getters return the stored objects themselves, not copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the similar-photo screen shows: the groups, per group the indices of the photos selected
 * by default, and their total size.
 */
public class SimilarResult {
    private List<SimilarGroup> groups = new ArrayList<>();
    private HashMap<Integer, List<Integer>> selections = new HashMap<>();
    /**
     * Bytes of the selected photos as summed by withGroups, or 0 after buildResult.
     */
    private long selectedSize;

    public List<SimilarGroup> getGroups() {
        return groups;
    }

    public HashMap<Integer, List<Integer>> getSelections() {
        return selections;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    void set(List<SimilarGroup> groups, HashMap<Integer, List<Integer>> selections, long selectedSize) {
        this.groups = groups;
        this.selections = selections;
        this.selectedSize = selectedSize;
    }
}
